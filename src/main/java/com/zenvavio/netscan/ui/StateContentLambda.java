/*
 * Keeps two untyped arguments and an int, and on invoke forwards them with the two call arguments
 * to one of four static functions. The caller supplies the variant, so it must also pass objects
 * whose types match that variant, because invoke casts them without any check.
 */
package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenvavio.netscan.ScanUiState;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class StateContentLambda implements Function2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * Expected types by variant: 0 takes two Strings, 1 a Function1 and a Function0, 2 a ScanUiState and a
     * Function0, and any other value a ScanUiState and a Map. A mismatch throws ClassCastException when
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
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) flagsArg;
        switch (variant) {
            case 0:
                CommonKt.Detail((String) first, (String) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                {
                    Function0 second = (Function0) this.second;
                    int changed = this.changed;
                    DashboardKt.LookupDialog((Function1) first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function0 second = (Function0) this.second;
                    int changed = this.changed;
                    DashboardKt.NetworkCard((ScanUiState) first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Map second = (Map) this.second;
                    int changed = this.changed;
                    // The Map is passed on raw, with its key and value types unchecked.
                    ScannerScreenKt.ScanSummary((ScanUiState) first, second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
