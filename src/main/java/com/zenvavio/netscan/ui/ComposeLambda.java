package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import com.zenvavio.netscan.ScanUiState;
import com.zenvavio.netscan.ScanViewModel;
import com.zenvavio.netscan.scan.HostRow;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposeLambda implements Function2 {

    public final int kind;

    public final Object primary;

    public final Object secondary;

    public final Object tertiary;

    public final Function0 callback;

    public final int flags;

    public ComposeLambda(ScanUiState primary, ScanViewModel secondary, FocusRequester tertiary, Function0 callback, int flags) {
        this.kind = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.flags = flags;
    }

    public ComposeLambda(HostRow primary, Function1 secondary, Function0 callback, Function0 tertiary, int flags) {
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
                Composer composer = (Composer) o1;
                int n = (Integer) o2;

                ScannerScreenKt.NameDialog((HostRow) this.primary, (Function1) this.secondary, this.callback, (Function0) this.tertiary, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) o1;
                int n = (Integer) o2;

                ScannerScreenKt.TargetRow((ScanUiState) this.primary, (ScanViewModel) this.secondary, (FocusRequester) this.tertiary, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
