package com.zenvavio.netscan.ui;

import com.zenvavio.netscan.ScanViewModel;
import com.zenvavio.netscan.scan.HostRow;
import com.zenvavio.netscan.scan.MobileInfo;
import com.zenvavio.netscan.scan.ScanFilter;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ThunkBinder implements Function0 {

  public final int kind;

  public final Object mark;

  public final Object extra;

  public ThunkBinder(int kind, Object object, Object extra) {
    this.kind = kind;
    this.mark = object;
    this.extra = extra;
  }

  @Override
  public final Object invoke() {

    switch (kind) {
      case 0:
        return ((Function1) mark).invoke(((MobileInfo) extra).getSlot() != null ? ((MobileInfo) extra).getSlot() : 0);

      case 1:
        return ((Function1) mark).invoke((String) extra);
      case 2:
        ((ScanViewModel) mark).setFilter(
            ((ScanFilter) extra));
        return Unit.INSTANCE;
      case 3:
        ((FocusManager) mark).clearFocus(false);
        ((ScanViewModel) extra).startScan();
        return Unit.INSTANCE;

      default:
        ((ScanViewModel) mark).forget(((HostRow) extra).getIp());
        return Unit.INSTANCE;
    }
  }


}
