package com.zenvavio.netscan.ui;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LongArgHandler implements Function1 {

  public final int kind;

  public final long color;

  public LongArgHandler(int kind, long color) {
    this.kind = kind;
    this.color = color;
  }

  @Override
  public final Object invoke(Object drawScope) {

    switch (kind) {
      case 0:
        NetScanAppKt.drawRadarCanvas((DrawScope) drawScope, this.color);
        return Unit.INSTANCE;
      default:
        NetScanAppKt.drawDashboardCanvas((DrawScope) drawScope, this.color);
        return Unit.INSTANCE;
    }
  }
}
