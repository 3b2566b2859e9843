/*
 * Stores a subject object, a boolean and an int, and on invoke forwards them to one of three
 * DashboardKt functions. The two constructors fill subject differently: one stores a MobileInfo
 * for a caller-chosen variant 0 or 1. The other stores an a_2 and fixes variant at 2.
 */
package com.zenvavio.netscan.ui;

import I.m_2;

import com.zenvavio.netscan.scan.MobileInfo;

import t2.a_2;
import t2.e_2;

public final class MobileInfoLambda implements e_2 {
    // Selects which composable is called on recomposition.
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final int changed;

    /**
     * The caller picks variant. Values 0 and 1 match the MobileInfo casts in invoke, but any other
     * value reaches the default branch, where the a_2 cast throws ClassCastException.
     */
    public MobileInfoLambda(MobileInfo info, boolean flag, int changed, int variant) {
        this.variant = variant;
        this.subject = info;
        this.flag = flag;
        this.changed = changed;
    }

    public MobileInfoLambda(boolean flag, a_2 subject, int changed) {
        this.variant = 2;
        this.flag = flag;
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
                return DashboardKt.restartMobileStats((MobileInfo) this.subject, this.flag, this.changed, composer, intValue);
            case 1:
                {
                    boolean flag = this.flag;
                    int changed = this.changed;
                    // Takes the same inputs as variant 0, in the same order; only the target
                    // function differs.
                    return DashboardKt.restartSimRowCopy((MobileInfo) this.subject, flag, changed, composer, intValue);
                }
            default:
                {
                    a_2 subject = (a_2) this.subject;
                    int changed = this.changed;
                    // Here flag is passed before the subject, unlike in the two MobileInfo paths.
                    return DashboardKt.restartThemeToggle(this.flag, subject, changed, composer, intValue);
                }
        }
    }
}
