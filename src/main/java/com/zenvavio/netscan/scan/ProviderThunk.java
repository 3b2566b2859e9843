package com.zenvavio.netscan.scan;

import com.zenvavio.netscan.ui.NetScanAppKt;
import com.zenvavio.netscan.ui.NetworkDetailsKt;
import com.zenvavio.netscan.ui.ThemeKt;

import t2.a_2;

public final class ProviderThunk implements a_2 {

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
        return NetScanAppKt.noOp();
      case 2:
        return NetScanAppKt.createSplashState();
      case 3:
        return NetScanAppKt.createTabState();
      case 4:
        return NetScanAppKt.createDetailState();
      case 5:
        return NetworkDetailsKt.rememberSelectedSlot();
      default:
        return ThemeKt.defaultTokens();
    }
  }
}
