/*
 * Keeps an int value and an int. On invoke it passes both plus the two call arguments to
 * DashboardKt.restartSignalBars for variant 0, or to NetScanWidgetKt.barsComposable for any other
 * variant.
 */
package com.zenvavio.netscan.ui;

import I.m_2;

import com.zenvavio.netscan.widget.NetScanWidgetKt;

import t2.e_2;

public final class DashboardWidgetLambda implements e_2 {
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
        int variant = this.variant;
        m_2 composer = (m_2) composerArg;
        int intValue = (Integer) flagsArg;
        switch (variant) {
            case 0:
                // For example, new DashboardWidgetLambda(4, 1, 0).invoke(c, 2) calls
                // restartSignalBars(4, 1, c, 2).
                return DashboardKt.restartSignalBars(value, changed, composer, intValue);
            default:
                return NetScanWidgetKt.barsComposable(value, changed, composer, intValue);
        }
    }
}
