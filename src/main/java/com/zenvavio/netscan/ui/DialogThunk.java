package com.zenvavio.netscan.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DialogThunk implements Function0 {

    public final int kind;

    public final Function1 first;

    public final MutableState second;

    public final MutableState third;

    public DialogThunk(Function1 owner, MutableState S1, MutableState S2, int kind) {
        this.kind = kind;
        this.first = owner;
        this.second = S1;
        this.third = S2;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0 -> {
                ScannerScreenKt.saveName(this.first, this.second, this.third);
                return Unit.INSTANCE;
            }
            default -> {
                DashboardKt.onLookupSubmit(this.first, this.second, this.third);
                return Unit.INSTANCE;
            }
        }
    }
}
