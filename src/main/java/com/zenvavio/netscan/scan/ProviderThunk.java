package com.zenvavio.netscan.scan;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

import com.zenvavio.netscan.ui.NetScanAppKt;
import com.zenvavio.netscan.ui.NetworkDetailsKt;
import com.zenvavio.netscan.ui.ThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ProviderThunk implements Function0 {

  public final int kind;

  public ProviderThunk(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {

    switch (kind) {
      case 0:
        return Web.getTrustAllSocketFactory();
      case 1:
        return Unit.INSTANCE;
      case 2:
        return SnapshotStateKt.mutableStateOf(true, SnapshotStateKt.structuralEqualityPolicy());
      case 3:
        return SnapshotIntStateKt.mutableIntStateOf(0);
      case 4:
        return SnapshotIntStateKt.mutableIntStateOf(-1);
      case 5:
        return SnapshotIntStateKt.mutableIntStateOf(-1);
      default:
        return ThemeKt.defaultTokens();
    }
  }
}
