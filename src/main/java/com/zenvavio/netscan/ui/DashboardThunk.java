package com.zenvavio.netscan.ui;

import t2.a_2;
import t2.c_2;

public final class DashboardThunk implements a_2 {

  public final int kind;

  public final c_2 state;

  public DashboardThunk(int kind, c_2 state) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {

    switch (kind) {
      case 0:
        return DashboardKt$Dashboard$2$1$3.openWifiDetail(state);
      default:
        return DashboardKt$Dashboard$2$1$4$1.openMobileDetail(state);
    }
  }
}
