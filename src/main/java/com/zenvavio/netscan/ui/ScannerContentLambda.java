package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScannerContentLambda implements Function2 {

    public final int kind;

    public final String label;

    public final Function1 lambda;

    public final int flags;

    public ScannerContentLambda(String label, Function1 lambda, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.lambda = lambda;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0 -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                ScannerScreenKt.SearchField(this.label, this.lambda, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) o1;
                int intValue = (Integer) o2;
                ScannerScreenKt.NextFreeCard(this.label, this.lambda, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
