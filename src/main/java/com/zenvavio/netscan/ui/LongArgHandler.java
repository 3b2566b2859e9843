package com.zenvavio.netscan.ui;

import d0.d_2;

import t2.c_2;

public final class LongArgHandler implements c_2 {

  public final int kind;

  public final long millis;

  public LongArgHandler(int kind, long millis) {
    this.kind = kind;
    this.millis = millis;
  }

  @Override
  public final Object invoke(Object drawScope) {

    switch (kind) {
      case 0:
        return NetScanAppKt.drawRadarCanvas(this.millis, (d_2) drawScope);
      default:
        return NetScanAppKt.drawDashboardCanvas(this.millis, (d_2) drawScope);
    }
  }
}
