package com.zenvavio.netscan.ui;

import I.c0_2;

import com.zenvavio.netscan.ScanViewModel;
import com.zenvavio.netscan.scan.HostRow;

import t2.a_2;
import t2.c_2;

public final class RowActionThunk implements a_2 {

    public final int kind;

    public final Object owner;

    public final HostRow row;

    public final c0_2 state;

    public RowActionThunk(Object owner, HostRow row, c0_2 state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.row = row;
        this.state = state;
    }

    @Override
    public final Object invoke() {

        switch (kind) {
            case 0 -> {
                return ScannerScreenKt.editHost(((ScanViewModel) this.owner), this.row, this.state);
            }
            default -> {
                return ScannerScreenKt.selectHost((c_2) this.owner, this.row, this.state);
            }
        }
    }
}
