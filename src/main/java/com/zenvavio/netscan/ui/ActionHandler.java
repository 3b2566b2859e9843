package com.zenvavio.netscan.ui;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ActionHandler implements Function1 {

  public final int kind;

  public final Object target;

  public ActionHandler(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(Object p0) {

    switch (kind) {
      case 0:
        return ((Function0) target).invoke();
      case 1:
        {
          boolean booleanValue = (Boolean) p0;
          return ((Function0) target).invoke();
        }
      default:
        NetworkDetailsKt.drawBackIcon((DrawScope) p0, (Tokens) target);
        return Unit.INSTANCE;
    }
  }
}
