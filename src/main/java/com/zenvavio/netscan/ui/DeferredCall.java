package com.zenvavio.netscan.ui;

import I.c0_2;

import t2.a_2;

public final class DeferredCall implements a_2 {

  public final int kind;

  public final c0_2 value;

  public DeferredCall(c0_2 value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object invoke() {

    switch (kind) {
      case 0:
        return DashboardKt$Dashboard$2$1$5.openLookupDialog(value);
      case 1:
        return NetScanAppKt$NetScanApp$4$3.clearFocusRequest(value);
      case 2:
        return DashboardKt.dismissLookup(value);
      case 3:
        return NetScanAppKt.resetState(value);

      default:
        return ScannerScreenKt.closeDialog(value);
    }
  }
}
