package com.zenvavio.netscan;

import t2.c_2;

public final class CounterSelector implements c_2 {

  public final int kind;

  public CounterSelector(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object p0) {
    int kind = this.kind;

    ScanViewModel.Counters counters = (ScanViewModel.Counters) p0;
    switch (kind) {
      case 0:
        return ScanViewModel.readRx(counters);
      case 1:
        return ScanViewModel.readMobileRx(counters);
      case 2:
        return ScanViewModel.readTx(counters);
      default:
        return ScanViewModel.readMobileTx(counters);
    }
  }
}
