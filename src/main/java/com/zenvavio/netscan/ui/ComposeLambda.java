package com.zenvavio.netscan.ui;

import I.m_2;

import com.zenvavio.netscan.ScanUiState;
import com.zenvavio.netscan.ScanViewModel;
import com.zenvavio.netscan.scan.HostRow;

import t2.a_2;
import t2.c_2;
import t2.e_2;

public final class ComposeLambda implements e_2 {

    public final int kind;

    public final Object primary;

    public final Object secondary;

    public final Object tertiary;

    public final a_2 callback;

    public final int flags;

    public ComposeLambda(ScanUiState primary, ScanViewModel secondary, Z.p_2 tertiary, a_2 callback, int flags) {
        this.kind = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.flags = flags;
    }

    public ComposeLambda(HostRow primary, c_2 secondary, a_2 callback, a_2 tertiary, int flags) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
        this.callback = callback;
        this.tertiary = tertiary;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {

        switch (this.kind) {
            case 0 -> {
                m_2 composer = (m_2) o1;
                int n = (Integer) o2;

                return ScannerScreenKt.recomposeHostRow((HostRow) this.primary, (c_2) this.secondary, this.callback, (a_2) this.tertiary, this.flags, composer, n);
            }
            default -> {
                m_2 composer = (m_2) o1;
                int n = (Integer) o2;

                return ScannerScreenKt.recomposeScannerScreen((ScanUiState) this.primary, (ScanViewModel) this.secondary, (Z.p_2) this.tertiary, this.callback, this.flags, composer, n);
            }
        }
    }
}
