package com.zenvavio.netscan.ui;

import I.b0_2;

import t2.c_2;

public final class DetailKindHandler implements c_2 {

  public final int kind;

  public final b0_2 state;

  public DetailKindHandler(b0_2 state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke(Object p0) {

    switch (kind) {
      case 0:
        return NetScanAppKt$NetScanApp$4$3.selectDetail(state, (DetailKind) p0);
      default:
        return NetworkDetailsKt.updateSelectedSlot(state, ((Integer) p0).intValue());
    }
  }
}
