package com.zenvavio.netscan.ui;

import I.m_2;

import com.zenvavio.netscan.widget.NetScanWidgetKt;
import com.zenvavio.netscan.widget.SignalLine;

import t2.e_2;

public final class ToggleLambda implements e_2 {

    public final int kind;

    public final boolean flag;

    public final Object inner;

    public final int width;

    public final int height;

    public ToggleLambda(boolean isDark, e_2 content, int width, int height) {
        this.kind = 0;
        this.flag = isDark;
        this.inner = content;
        this.width = width;
        this.height = height;
    }

    public ToggleLambda(SignalLine line, boolean spacerAfter, int horizontalPadding, int textSizeSp) {
        this.kind = 1;
        this.inner = line;
        this.flag = spacerAfter;
        this.width = horizontalPadding;
        this.height = textSizeSp;
    }


    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0 -> {
                m_2 composer = (m_2) o1;
                int intValue = (Integer) o2;
                return ThemeKt.netScanThemeRecompose(this.flag, (e_2) this.inner, this.width, this.height, composer, intValue);
            }
            default -> {
                m_2 composer = (m_2) o1;
                int intValue = (Integer) o2;
                return NetScanWidgetKt.signalRowComposable((SignalLine) this.inner, this.flag, this.width, this.height, composer, intValue);
            }
        }
    }
}
