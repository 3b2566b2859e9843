package com.zenvavio.netscan.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DashboardThunk implements Function0 {

  public final int kind;

  public final Function1 state;

  public DashboardThunk(int kind, Function1 state) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {

    switch (kind) {
      case 0:
        return state.invoke(DetailKind.Wifi);
      default:
        return state.invoke(DetailKind.Mobile);
    }
  }
}
