package com.zenvavio.netscan.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class NetScanContentLambda implements Function2 {

  public final int kind;

  public final long color;

  public final int changed;

  public NetScanContentLambda(int changed, int kind, long color) {
    this.kind = kind;
    this.color = color;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object p0, Object p1) {

    switch (kind) {
      case 0:
        NetScanAppKt.DashboardIcon(this.color, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
      default:
        NetScanAppKt.RadarIcon(this.color, (Composer) p0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
  }
}
