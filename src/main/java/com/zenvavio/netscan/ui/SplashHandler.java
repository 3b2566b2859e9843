package com.zenvavio.netscan.ui;

import androidx.compose.animation.core.Animatable;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SplashHandler implements Function1 {

  public final int kind;

  public final Animatable animatable;

  public SplashHandler(Animatable animatable, int kind) {
    this.kind = kind;
    this.animatable = animatable;
  }

  @Override
  public final Object invoke(Object layer) {
    GraphicsLayerScope scope = (GraphicsLayerScope) layer;
    float value = ((Number) this.animatable.getValue()).floatValue();

    switch (kind) {
      case 0:
        float s = value * 0.3f + 0.7f;
        scope.setScaleX(s);
        scope.setScaleY(s);
        scope.setAlpha(value);
        return Unit.INSTANCE;
      case 1:
        scope.setAlpha(value);
        scope.setTranslationY(scope.getDensity() * 8 * (1f - value));
        return Unit.INSTANCE;
      default:
        scope.setAlpha(value);
        return Unit.INSTANCE;
    }
  }
}
