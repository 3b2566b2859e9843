package com.zenvavio.netscan.ui;

import kotlin.jvm.functions.Function0;

public final class LookupDialogThunk implements Function0 {

  public final int kind;

  public final Function0 inner;

  public LookupDialogThunk(Function0 inner, int kind) {
    this.kind = kind;
    this.inner = inner;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return inner.invoke();
      default:
        return inner.invoke();
    }
  }
}
