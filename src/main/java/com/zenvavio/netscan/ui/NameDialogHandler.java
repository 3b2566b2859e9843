package com.zenvavio.netscan.ui;

import I.c0_2;

import t2.c_2;

public final class NameDialogHandler implements c_2 {

  public final int kind;

  public final c0_2 first;

  public final c0_2 second;

  public NameDialogHandler(c0_2 S1, c0_2 S2, int kind) {
    this.kind = kind;
    this.first = S1;
    this.second = S2;
  }

  @Override
  public final Object invoke(Object p0) {

    switch (kind) {
      case 0:
        return DashboardKt$LookupDialog$4.onLookupTextChanged(this.first, this.second, ((String) p0));

      default:
        return ScannerScreenKt$NameDialog$4.onNameChanged(this.first, this.second, ((String) p0));
    }
  }
}
