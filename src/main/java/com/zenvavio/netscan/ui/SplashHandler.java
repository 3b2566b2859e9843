package com.zenvavio.netscan.ui;

import b0.w_2;

import t2.c_2;

public final class SplashHandler implements c_2 {

  public final int kind;

  public final m.c_2 callback;

  public SplashHandler(m.c_2 callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object layer) {

    switch (kind) {
      case 0:
        return SplashKt.applyScaleAndScaleLayer(this.callback, (w_2) layer);
      case 1:
        return SplashKt.applyFadeAndOffsetLayer(this.callback, (w_2) layer);
      default:
        return SplashKt.applyAlphaLayer(this.callback, (w_2) layer);
    }
  }
}
