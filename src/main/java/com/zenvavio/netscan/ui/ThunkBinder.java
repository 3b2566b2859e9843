package com.zenvavio.netscan.ui;

import com.zenvavio.netscan.ScanViewModel;
import com.zenvavio.netscan.scan.HostRow;
import com.zenvavio.netscan.scan.MobileInfo;
import com.zenvavio.netscan.scan.ScanFilter;

import t2.a_2;
import t2.c_2;

public final class ThunkBinder implements a_2 {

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
        return NetworkDetailsKt$mobileItems$2.selectSimSlot((c_2) mark, (MobileInfo) extra);

      case 1:
        return ScannerScreenKt$NextFreeCard$1.copyAddress((c_2) mark, (String) extra);
      case 2:
        return ScannerScreenKt.selectFilter(
            ((ScanViewModel) mark), ((ScanFilter) extra));
      case 3:
        return ScannerScreenKt.verifyRequirement(
            ((Z.i_2) mark), ((ScanViewModel) extra));

      default:
        return ScannerScreenKt.handleHostRow(((ScanViewModel) mark), ((HostRow) extra));
    }
  }


}
