package com.zenvavio.netscan;

import kotlin.jvm.functions.Function1;

public final class CounterSelector implements Function1 {

  public final int kind;

  public CounterSelector(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object p0) {

    ScanViewModel.Counters counters = (ScanViewModel.Counters) p0;
    switch (kind) {
      case 0:
        return counters.getRx();
      case 1:
        return counters.getMobileRx();
      case 2:
        return counters.getTx();
      default:
        return counters.getMobileTx();
    }
  }
}
