package com.zenvavio.netscan.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NameDialogHandler implements Function1 {

  public final int kind;

  public final MutableState first;

  public final MutableState second;

  public NameDialogHandler(MutableState S1, MutableState S2, int kind) {
    this.kind = kind;
    this.first = S1;
    this.second = S2;
  }

  @Override
  public final Object invoke(Object p0) {

    switch (kind) {
      case 0:
        this.first.setValue((String) p0);
        this.second.setValue(null);
        return Unit.INSTANCE;

      default:
        this.first.setValue((String) p0);
        this.second.setValue(null);
        return Unit.INSTANCE;
    }
  }
}
