package com.zenvavio.netscan;

import com.zenvavio.netscan.scan.Device;
import com.zenvavio.netscan.scan.ScanProgress;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StartScanHandler implements Function1 {

  public final int kind;

  public final ScanViewModel model;

  public StartScanHandler(ScanViewModel vm, int kind) {
    this.kind = kind;
    this.model = vm;
  }

  @Override
  public final Object invoke(Object p0) {

    switch (kind) {
      case 0:
        model.applyProgress((ScanProgress) p0);
        return Unit.INSTANCE;
      default:
        model.addDevice((Device) p0);
        return Unit.INSTANCE;
    }
  }
}
