/*
 * Stores a button's text, a_2, U.p_2, enabled flag and two int flags. On invoke it forwards them
 * to ComponentsKt's secondary or primary button function. The two paths take identical arguments
 * in identical order, so variant alone picks the target.
 */
package com.zenvavio.netscan.ui;

import I.m_2;

import t2.a_2;
import t2.e_2;

public final class ComponentsLambda implements e_2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final String text;
    public final a_2 action;
    public final U.p_2 modifier;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * The constructor order (changed, defaults, variant, modifier, text, action, enabled) differs
     * from the order used in invoke (text, action, modifier, enabled, changed, defaults). Callers
     * must follow this signature, not the target's.
     */
    public ComponentsLambda(int changed, int defaults, int variant, U.p_2 modifier, String text, a_2 action, boolean enabled) {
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
        // Variant 0 gives recomposeSecondaryButton, and any other value, not just 1, gives
        // recomposePrimaryButton.
        switch (variant) {
            case 0:
                {
                    m_2 composer = (m_2) composerArg;
                    int intValue = (Integer) flagsArg;
                    String text = this.text;
                    a_2 action = this.action;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return ComponentsKt.recomposeSecondaryButton(text, action, modifier, enabled, changed, defaults, composer, intValue);
                }
            default:
                {
                    m_2 composer = (m_2) composerArg;
                    int intValue = (Integer) flagsArg;
                    String text = this.text;
                    a_2 action = this.action;
                    int changed = this.changed;
                    int defaults = this.defaults;
                    return ComponentsKt.recomposePrimaryButton(text, action, modifier, enabled, changed, defaults, composer, intValue);
                }
        }
    }
}
