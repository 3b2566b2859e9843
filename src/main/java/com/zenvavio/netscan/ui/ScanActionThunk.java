package com.zenvavio.netscan.ui;

import androidx.compose.runtime.MutableIntState;

import com.zenvavio.netscan.ScanViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ScanActionThunk implements Function0 {

  public final int kind;

  public final ScanViewModel viewModel;

  public final MutableIntState holder;

  public ScanActionThunk(ScanViewModel vm, MutableIntState holder, int kind) {
    this.kind = kind;
    this.viewModel = vm;
    this.holder = holder;
  }

  @Override
  public final Object invoke() {

    switch (kind) {
      case 0:
        holder.setIntValue(1);
        viewModel.findFree();
        return Unit.INSTANCE;
      default:
        viewModel.setTarget("");
        holder.setIntValue(1);
        viewModel.startScan();
        return Unit.INSTANCE;
    }
  }
}
