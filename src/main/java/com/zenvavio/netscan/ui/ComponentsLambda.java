/*
 * Stores a button's text, Function0, Modifier, enabled flag and two int flags. On invoke it forwards them
 * to ComponentsKt's secondary or primary button function. The two paths take identical arguments
 * in identical order, so variant alone picks the target.
 */
package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComponentsLambda implements Function2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final String text;
    public final Function0 action;
    public final Modifier modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * The constructor order (changed, defaults, variant, modifier, text, action, enabled) differs
     * from the order used in invoke (text, action, modifier, enabled, changed, defaults). Callers
     * must follow this signature, not the target's.
     */
    public ComponentsLambda(int changed, int defaults, int variant, Modifier modifier, String text, Function0 action, boolean enabled) {
        this.variant = variant;
        this.text = text;
        this.action = action;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Variant 0 gives SecondaryButton, and any other value, not just 1, gives
        // PrimaryButton.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    String text = this.text;
                    Function0 action = this.action;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    ComponentsKt.SecondaryButton(text, action, modifier, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    String text = this.text;
                    Function0 action = this.action;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    ComponentsKt.PrimaryButton(text, action, modifier, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
