/*
 * Keeps three untyped arguments and an int. On invoke it casts them to the types the chosen
 * variant expects and forwards them, with the two call arguments, to one of four static functions
 * in DashboardKt, NetworkDetailsKt and ScannerScreenKt. Nothing checks the types at construction,
 * and the caller's variant alone decides which casts run. A mismatch therefore surfaces as
 * ClassCastException only when invoke is called.
 */
package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenvavio.netscan.ScanUiState;
import com.zenvavio.netscan.ScanViewModel;
import com.zenvavio.netscan.scan.MobileState;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MobileStateLambda implements Function2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * Expected slots per variant: 0 takes MobileState, Function0, Function0; 1 takes List, List, String; 2
     * takes Integer, String, String; any other value takes ScanUiState, Map, ScanViewModel.
     */
    public MobileStateLambda(Object first, Object second, Object third, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    Function0 third = (Function0) this.third;
                    int changed = this.changed;
                    DashboardKt.MobileCard((MobileState) first, (Function0) second, third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    String third = (String) this.third;
                    int changed = this.changed;
                    // Both lists are passed raw, and their element types are not checked here.
                    NetworkDetailsKt.SpeedChart((List) first, (List) second, third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    String third = (String) this.third;
                    int changed = this.changed;
                    NetworkDetailsKt.Summary((Integer) first, (String) second, third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) flagsArg;
                    ScanViewModel third = (ScanViewModel) this.third;
                    int changed = this.changed;
                    // For example, variant 3 built as (state, map, vm, 1) and invoked with (c, 2)
                    // calls ScannerScreenKt.Filters(state, map, vm, c, updateChangedFlags(1 | 1)).
                    ScannerScreenKt.Filters((ScanUiState) first, (Map) second, third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
