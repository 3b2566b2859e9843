package com.zenvavio.netscan.ui;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DeferredCall implements Function0 {

  public final int kind;

  public final MutableState value;

  public DeferredCall(MutableState value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object invoke() {

    switch (kind) {
      case 0:
        value.setValue(true);
        return Unit.INSTANCE;
      case 1:
        value.setValue(false);
        return Unit.INSTANCE;
      case 2:
        value.setValue(false);
        return Unit.INSTANCE;
      case 3:
        value.setValue(false);
        return Unit.INSTANCE;

      default:
        value.setValue(null);
        return Unit.INSTANCE;
    }
  }
}
