/*
 * Wraps one argument of varying type together with an int and replays it through one of four
 * static functions when invoke is called. The subject's runtime type must match the variant the
 * caller chose.
 */
package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenvavio.netscan.LastScan;
import com.zenvavio.netscan.scan.HostState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class HostStateLambda implements Function2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final Object subject;
    public final int changed;

    /**
     * Expected subject per variant: 0 a HostState, 1 a LastScan, 2 a List, and anything else an
     * onDone Function0. A wrong pairing throws ClassCastException on invoke.
     */
    public HostStateLambda(int changed, int variant, Object subject) {
        this.variant = variant;
        this.subject = subject;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) flagsArg;
        switch (variant) {
            case 0:
                ComponentsKt.StatusPill((HostState) subject, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                DashboardKt.AddressUsage((LastScan) subject, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 2:
                // The List is passed raw, with no element type checked here.
                NetworkDetailsKt.SignalChart((List) subject, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                SplashKt.Splash((Function0) subject, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
