package com.zenvavio.netscan.ui;

import I.c0_2;

import t2.a_2;
import t2.c_2;

public final class DialogThunk implements a_2 {

    public final int kind;

    public final c_2 first;

    public final c0_2 second;

    public final c0_2 third;

    public DialogThunk(c_2 owner, c0_2 S1, c0_2 S2, int kind) {
        this.kind = kind;
        this.first = owner;
        this.second = S1;
        this.third = S2;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0 -> {
                return ScannerScreenKt$NameDialog$1.saveName(this.first, this.second, this.third);
            }
            default -> {
                return DashboardKt.onLookupSubmit(this.first, this.second, this.third);
            }
        }
    }
}
