package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenvavio.netscan.widget.NetScanWidgetKt;
import com.zenvavio.netscan.widget.SignalLine;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToggleLambda implements Function2 {

    public final int kind;

    public final boolean flag;

    public final Object inner;

    public final int width;

    public final int height;

    public ToggleLambda(boolean isDark, Function2 content, int width, int height) {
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
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                ThemeKt.NetScanTheme(this.flag, (Function2) this.inner, composer, RecomposeScopeImplKt.updateChangedFlags(this.width | 1));
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                NetScanWidgetKt.SignalRow((SignalLine) this.inner, this.flag, this.width, this.height, composer, RecomposeScopeImplKt.updateChangedFlags(intValue | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
