/*
 * Captures every argument of ComponentsKt.recomposeFilterButton except the last two, which invoke
 * supplies. One call with the two call arguments replays the filter button with its stored text,
 * int value, selected flag, a_2 and U.p_2. There is no variant, so the target never changes.
 */
package com.zenvavio.netscan.ui;

import I.m_2;

import t2.a_2;
import t2.e_2;

public final class ComponentsEntryLambda implements e_2 {
    public final String text;
    public final int value;
    public final boolean selected;
    public final a_2 action;
    public final U.p_2 modifier;
    public final int changed;
    public final int defaults;

    public ComponentsEntryLambda(int value, int changed, int defaults, U.p_2 modifier, String text, a_2 action, boolean selected) {
        this.text = text;
        this.value = value;
        this.selected = selected;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        m_2 composer = (m_2) composerArg;
        int intValue = (Integer) flagsArg;
        String text = this.text;
        a_2 action = this.action;
        int changed = this.changed;
        int defaults = this.defaults;
        // Arguments are reordered here: value, the first constructor parameter, goes second, after
        // text, and selected moves ahead of action.
        return ComponentsKt.recomposeFilterButton(text, value, selected, action, modifier, changed, defaults, composer, intValue);
    }
}
