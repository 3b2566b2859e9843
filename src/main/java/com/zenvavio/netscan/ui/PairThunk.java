package com.zenvavio.netscan.ui;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class PairThunk implements Function0 {

  public final int kind;

  public final MutableIntState left;

  public final MutableIntState right;

  public PairThunk(MutableIntState left, MutableIntState right, int kind) {
    this.kind = kind;
    this.left = left;
    this.right = right;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        this.left.setIntValue(0);
        this.right.setIntValue(-1);
        return Unit.INSTANCE;
      case 1:
        this.left.setIntValue(1);
        this.right.setIntValue(-1);
        return Unit.INSTANCE;
      default:
        // Back closes an open detail view (right) first, else returns to the Dashboard tab (left).
        if (this.right.getIntValue() >= 0) {
          this.right.setIntValue(-1);
        } else {
          this.left.setIntValue(0);
        }
        return Unit.INSTANCE;
    }
  }
}
