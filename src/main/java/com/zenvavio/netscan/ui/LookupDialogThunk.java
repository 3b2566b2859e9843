package com.zenvavio.netscan.ui;

import t2.a_2;

public final class LookupDialogThunk implements a_2 {

  public final int kind;

  public final a_2 inner;

  public LookupDialogThunk(a_2 inner, int kind) {
    this.kind = kind;
    this.inner = inner;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return DashboardKt$LookupDialog$2.dismiss(inner);
      default:
        return SplashKt.finish(inner);
    }
  }
}
