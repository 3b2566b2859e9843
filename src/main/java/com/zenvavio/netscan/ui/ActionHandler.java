package com.zenvavio.netscan.ui;

import d0.d_2;

import t2.a_2;
import t2.c_2;

import z.X_2;

public final class ActionHandler implements c_2 {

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
        return DashboardKt$LookupDialog$4.submitOnKeyboardAction(((a_2) target), (X_2) p0);
      case 1:
        {
          boolean booleanValue = (Boolean) p0;
          return DashboardKt.runAction((a_2) target, booleanValue);
        }
      default:
        return NetworkDetailsKt.drawBackIcon((Tokens) target, (d_2) p0);
    }
  }
}
