package com.zenvavio.netscan;

import com.zenvavio.netscan.scan.Device;
import com.zenvavio.netscan.scan.ScanProgress;

import t2.c_2;

public final class StartScanHandler implements c_2 {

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
        return ScanViewModel$startScan$3.applyProgress(model, ((ScanProgress) p0));
      default:
        return ScanViewModel$startScan$3.addDevice(model, ((Device) p0));
    }
  }
}
