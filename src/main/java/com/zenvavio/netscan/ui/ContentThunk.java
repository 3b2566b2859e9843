package com.zenvavio.netscan.ui;

import android.Manifest;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;

import com.zenvavio.netscan.ScanViewModel;
import com.zenvavio.netscan.scan.ScanProgress;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ContentThunk implements Function0 {

  public final int kind;

  public final Object state;

  public ContentThunk(int kind, Object state) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke() {

    switch (kind) {
      case 0:
        ((ManagedActivityResultLauncher) state).launch(Manifest.permission.READ_PHONE_STATE);
        return Unit.INSTANCE;
      case 1:
        ((MutableIntState) state).setIntValue(-1);
        return Unit.INSTANCE;
      case 2:
        return (float) ((ScanProgress) state).getScanned() / ((ScanProgress) state).getTotal();
      default:
        ((ScanViewModel) state).edit(null);
        return Unit.INSTANCE;
    }
  }
}
