/*
 * Holds a label string and an int captured at construction. Each time invoke runs, it forwards
 * them with the two call arguments to one of three static functions, picked by variant.
 */
package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScanLabelInvoker implements Function2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final String text;
    public final int changed;

    /**
     * Parameters arrive in a different order than the fields are declared; variant comes last
     * here.
     */
    public ScanLabelInvoker(String text, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        // flagsArg must be an Integer: null throws NullPointerException on unboxing, and any other
        // type throws ClassCastException.
        int intValue = (Integer) flagsArg;
        // Any variant other than 0 or 1 falls to Message, so new ScanLabelInvoker(s, 5,
        // 7).invoke(c, 3) calls NetworkDetailsKt.Message(s, c, updateChangedFlags(5 | 1)).
        switch (variant) {
            case 0:
                CommonKt.SectionLabel(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                CommonKt.Header(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                NetworkDetailsKt.Message(text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
