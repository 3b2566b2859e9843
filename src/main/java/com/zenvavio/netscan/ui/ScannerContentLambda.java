package com.zenvavio.netscan.ui;

import I.m_2;

import t2.c_2;
import t2.e_2;

public final class ScannerContentLambda implements e_2 {

    public final int kind;

    public final String label;

    public final c_2 lambda;

    public final int flags;

    public ScannerContentLambda(String label, c_2 lambda, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.lambda = lambda;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0 -> {
                m_2 composer = (m_2) o1;
                int intValue = (Integer) o2;
                return ScannerScreenKt.searchField(this.label, this.lambda, this.flags, composer, intValue);
            }
            default -> {
                m_2 composer = (m_2) o1;
                int intValue = (Integer) o2;
                return ScannerScreenKt.nextFreeCard(this.label, this.lambda, this.flags, composer, intValue);
            }
        }
    }
}
