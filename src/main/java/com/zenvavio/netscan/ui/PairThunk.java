package com.zenvavio.netscan.ui;

import I.b0_2;

import t2.a_2;

public final class PairThunk implements a_2 {

  public final int kind;

  public final b0_2 left;

  public final b0_2 right;

  public PairThunk(b0_2 left, b0_2 right, int kind) {
    this.kind = kind;
    this.left = left;
    this.right = right;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        return NetScanAppKt$NetScanApp$4$1$1.resetTabAndDetail(this.left, this.right);
      case 1:
        return NetScanAppKt$NetScanApp$4$1$1.selectScannerTab(this.left, this.right);
      default:
        return NetScanAppKt.handleBackPress(this.left, this.right);
    }
  }
}
