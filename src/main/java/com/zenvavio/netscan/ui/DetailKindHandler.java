package com.zenvavio.netscan.ui;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class DetailKindHandler implements Function1 {

  public final int kind;

  public final MutableIntState state;

  public DetailKindHandler(MutableIntState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke(Object p0) {

    switch (kind) {
      case 0:
        state.setIntValue(((DetailKind) p0).ordinal());
        return Unit.INSTANCE;
      default:
        state.setIntValue(((Integer) p0).intValue());
        return Unit.INSTANCE;
    }
  }
}
