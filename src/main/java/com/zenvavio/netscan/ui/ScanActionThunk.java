package com.zenvavio.netscan.ui;

import I.b0_2;

import com.zenvavio.netscan.ScanViewModel;

import t2.a_2;

public final class ScanActionThunk implements a_2 {

  public final int kind;

  public final ScanViewModel viewModel;

  public final b0_2 holder;

  public ScanActionThunk(ScanViewModel vm, b0_2 holder, int kind) {
    this.kind = kind;
    this.viewModel = vm;
    this.holder = holder;
  }

  @Override
  public final Object invoke() {

    switch (kind) {
      case 0:
        return NetScanAppKt.findFreeDevices(viewModel, holder);
      default:
        return NetScanAppKt.startFullScan(viewModel, holder);
    }
  }
}
