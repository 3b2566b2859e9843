/*
 * Keeps an int value and an int. On invoke it passes both plus the two call arguments to
 * DashboardKt.SignalBars for variant 0, or to NetScanWidgetKt.Bars for any other
 * variant.
 */
package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenvavio.netscan.widget.NetScanWidgetKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class DashboardWidgetLambda implements Function2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final int value;
    public final int changed;

    public DashboardWidgetLambda(int value, int changed, int variant) {
        this.variant = variant;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) flagsArg;
        switch (variant) {
            case 0:
                // For example, new DashboardWidgetLambda(4, 1, 0).invoke(c, 2) calls
                // SignalBars(4, c, updateChangedFlags(1 | 1)).
                DashboardKt.SignalBars(value, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                NetScanWidgetKt.Bars(value, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
