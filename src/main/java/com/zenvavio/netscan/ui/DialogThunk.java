package com.zenvavio.netscan.ui;

import com.zenvavio.netscan.scan.TargetResult;
import com.zenvavio.netscan.scan.Targets;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;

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
                String name = StringsKt.trim((CharSequence) this.second.getValue()).toString();
                if (name.isEmpty()) {
                    this.third.setValue("Enter a name");
                } else {
                    this.third.setValue(null);
                    this.first.invoke(name);
                }
                return Unit.INSTANCE;
            }
            default -> {
                Object r = Targets.INSTANCE.parse((String) this.second.getValue());
                if (r instanceof TargetResult.Error) {
                    this.third.setValue(((TargetResult.Error) r).getMessage());
                } else if (((TargetResult.Ok) r).getTarget().isLookup()) {
                    this.first.invoke(((TargetResult.Ok) r).getTarget().getLabel());
                } else {
                    this.third.setValue("Enter a single address. To scan a range, use Scan a range.");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
