/*
 * Holds a string, a Function0 and an int, and forwards them with the two call arguments on invoke. The
 * target is ComponentsKt.GhostButton when variant is 0 and
 * NetworkDetailsKt.BackHeader for any other value.
 */
package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComponentsNetworkLambda implements Function2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final String text;
    public final Function0 action;
    public final int changed;

    public ComponentsNetworkLambda(String text, Function0 action, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) flagsArg;
        switch (variant) {
            case 0:
                // Both targets take the same text, action and changed values in the same order, so
                // switching variant changes only which function receives them.
                ComponentsKt.GhostButton(text, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                {
                    Function0 action = this.action;
                    int changed = this.changed;
                    NetworkDetailsKt.BackHeader(text, action, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
