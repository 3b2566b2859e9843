package com.zenvavio.netscan.ui;

import I.b0_2;

import com.zenvavio.netscan.ScanViewModel;
import com.zenvavio.netscan.scan.ScanProgress;

import t2.a_2;

public final class ContentThunk implements a_2 {

  public final int kind;

  public final Object state;

  public ContentThunk(int kind, Object state) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {

    switch (kind) {
      case 0:
        return DashboardKt$Dashboard$2$1$4$1.requestPhonePermission((c.i_2) state);
      case 1:
        return NetScanAppKt$NetScanApp$4$3.closeDetail((b0_2) state);
      case 2:
        return ScannerScreenKt.progressFraction(((ScanProgress) state));
      default:
        return ScannerScreenKt.cancelEdit((ScanViewModel) state);
    }
  }
}
