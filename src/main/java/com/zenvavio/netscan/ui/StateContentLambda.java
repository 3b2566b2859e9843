/*
 * Keeps two untyped arguments and an int, and on invoke forwards them with the two call arguments
 * to one of four static functions. The caller supplies the variant, so it must also pass objects
 * whose types match that variant, because invoke casts them without any check.
 */
package com.zenvavio.netscan.ui;

import I.m_2;

import com.zenvavio.netscan.ScanUiState;

import java.util.Map;

import t2.a_2;
import t2.c_2;
import t2.e_2;

public final class StateContentLambda implements e_2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Expected types by variant: 0 takes two Strings, 1 a c_2 and an a_2, 2 a ScanUiState and an
     * a_2, and any other value a ScanUiState and a Map. A mismatch throws ClassCastException when
     * invoke runs, not here.
     */
    public StateContentLambda(int changed, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        m_2 composer = (m_2) composerArg;
        int intValue = (Integer) flagsArg;
        switch (variant) {
            case 0:
                return CommonKt.detail((String) first, (String) this.second, this.changed, composer, intValue);
            case 1:
                {
                    a_2 second = (a_2) this.second;
                    int changed = this.changed;
                    return DashboardKt.restartLookupDialog((c_2) first, second, changed, composer, intValue);
                }
            case 2:
                {
                    a_2 second = (a_2) this.second;
                    int changed = this.changed;
                    return DashboardKt.restartNetworkCard((ScanUiState) first, second, changed, composer, intValue);
                }
            default:
                {
                    Map second = (Map) this.second;
                    int changed = this.changed;
                    // The Map is passed on raw, with its key and value types unchecked.
                    return ScannerScreenKt.resultsList((ScanUiState) first, second, changed, composer, intValue);
                }
        }
    }
}
