package com.zenvavio.netscan.ui;

import I.m_2;

import t2.e_2;

public final class NetScanContentLambda implements e_2 {

  public final int kind;

  public final long millis;

  public final int offset;

  public NetScanContentLambda(int offset, int kind, long millis) {
    this.kind = kind;
    this.millis = millis;
    this.offset = offset;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {

    switch (kind) {
      case 0:
        return NetScanAppKt.redrawDashboardIcon(this.millis, this.offset, (m_2) p0, (int) (Integer) p1);
      default:
        return NetScanAppKt.redrawRadarIcon(this.millis, this.offset, ((m_2) p0), (int) ((Integer) p1));
    }
  }
}
