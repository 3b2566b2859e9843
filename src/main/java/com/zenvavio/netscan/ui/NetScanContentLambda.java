package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class NetScanContentLambda implements Function2 {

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
        NetScanAppKt.DashboardIcon(this.millis, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.offset | 1));
        return Unit.INSTANCE;
      default:
        NetScanAppKt.RadarIcon(this.millis, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.offset | 1));
        return Unit.INSTANCE;
    }
  }
}
