/*
 * Holds a string, an a_2 and an int, and forwards them with the two call arguments on invoke. The
 * target is ComponentsKt.recomposeGhostButton when variant is 0 and
 * NetworkDetailsKt.backHeaderContent for any other value.
 */
package com.zenvavio.netscan.ui;

import I.m_2;

import t2.a_2;
import t2.e_2;

public final class ComponentsNetworkLambda implements e_2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final String text;
    public final a_2 action;
    public final int changed;

    public ComponentsNetworkLambda(String text, a_2 action, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Reading the field into a local is only a copy; variant is final and cannot change
        // between construction and invoke.
        int variant = this.variant;
        m_2 composer = (m_2) composerArg;
        int intValue = (Integer) flagsArg;
        switch (variant) {
            case 0:
                // Both targets take the same text, action and changed values in the same order, so
                // switching variant changes only which function receives them.
                return ComponentsKt.recomposeGhostButton(text, this.action, this.changed, composer, intValue);
            default:
                {
                    a_2 action = this.action;
                    int changed = this.changed;
                    return NetworkDetailsKt.backHeaderContent(text, action, changed, composer, intValue);
                }
        }
    }
}
