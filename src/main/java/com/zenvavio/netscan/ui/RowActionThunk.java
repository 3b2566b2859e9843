package com.zenvavio.netscan.ui;

import androidx.compose.runtime.MutableState;

import com.zenvavio.netscan.ScanViewModel;
import com.zenvavio.netscan.scan.HostRow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RowActionThunk implements Function0 {

    public final int kind;

    public final Object owner;

    public final HostRow row;

    public final MutableState state;

    public RowActionThunk(Object owner, HostRow row, MutableState state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.row = row;
        this.state = state;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0 -> {
                this.state.setValue(null);
                ((ScanViewModel) this.owner).edit(this.row);
                return Unit.INSTANCE;
            }
            default -> {
                this.state.setValue(null);
                ((Function1) this.owner).invoke(this.row.getIp());
                return Unit.INSTANCE;
            }
        }
    }
}
