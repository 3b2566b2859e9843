/*
 * Captures every argument of ComponentsKt.FilterButton except the last two, which invoke
 * supplies. One call with the two call arguments replays the filter button with its stored text,
 * int value, selected flag, Function0 and Modifier. There is no variant, so the target never changes.
 */
package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComponentsEntryLambda implements Function2 {
    public final String text;
    public final int value;
    public final boolean selected;
    public final Function0 action;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ComponentsEntryLambda(int value, int changed, int defaults, Modifier modifier, String text, Function0 action, boolean selected) {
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
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) flagsArg;
        String text = this.text;
        Function0 action = this.action;
        int changed = this.changed;
        int defaults = this.defaults;
        // Arguments are reordered here: value, the first constructor parameter, goes second, after
        // text, and selected moves ahead of action.
        ComponentsKt.FilterButton(text, value, selected, action, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
