/*
 * Wraps one argument of varying type together with an int and replays it through one of four
 * static functions when invoke is called. The subject's runtime type must match the variant the
 * caller chose.
 */
package com.zenvavio.netscan.ui;

import I.m_2;

import com.zenvavio.netscan.LastScan;
import com.zenvavio.netscan.scan.HostState;

import java.util.List;

import t2.a_2;
import t2.e_2;

public final class HostStateLambda implements e_2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final Object subject;
    public final int changed;

    /**
     * Expected subject per variant: 0 a HostState, 1 a LastScan, 2 a List, and anything else an
     * a_2. A wrong pairing throws ClassCastException on invoke.
     */
    public HostStateLambda(int changed, int variant, Object subject) {
        this.variant = variant;
        this.subject = subject;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        int variant = this.variant;
        m_2 composer = (m_2) composerArg;
        int intValue = (Integer) flagsArg;
        switch (variant) {
            case 0:
                return ComponentsKt.recomposeStatusPill((HostState) subject, changed, composer, intValue);
            case 1:
                return DashboardKt.restartSimRow((LastScan) subject, changed, composer, intValue);
            case 2:
                // The List is passed raw, with no element type checked here.
                return NetworkDetailsKt.signalChartContent((List) subject, changed, composer, intValue);
            default:
                return SplashKt.invokeSplashContent((a_2) subject, changed, composer, intValue);
        }
    }
}
