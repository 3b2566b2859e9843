/*
 * Stores a subject object, a boolean and an int, and on invoke forwards them to one of three
 * DashboardKt functions. The two constructors fill subject differently: one stores a MobileInfo
 * for a caller-chosen variant 0 or 1. The other stores a Function0 and fixes variant at 2.
 */
package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenvavio.netscan.scan.MobileInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MobileInfoLambda implements Function2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final int changed;

    /**
     * The caller picks variant. Values 0 and 1 match the MobileInfo casts in invoke, but any other
     * value reaches the default branch, where the Function0 cast throws ClassCastException.
     */
    public MobileInfoLambda(MobileInfo info, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.subject = info;
        this.flag = flag;
        this.changed = changed;
    }

    public MobileInfoLambda(boolean flag, Function0 subject, int changed) {
        this.variant = 2;
        this.flag = flag;
        this.subject = subject;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) flagsArg;
        switch (variant) {
            case 0:
                DashboardKt.SimRow((MobileInfo) this.subject, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                {
                    boolean flag = this.flag;
                    int changed = this.changed;
                    // Takes the same inputs as variant 0, in the same order; only the target
                    // function differs.
                    DashboardKt.SimRow((MobileInfo) this.subject, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function0 subject = (Function0) this.subject;
                    int changed = this.changed;
                    // Here flag is passed before the subject, unlike in the two MobileInfo paths.
                    DashboardKt.ThemeToggle(this.flag, subject, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
