package com.zenvavio.netscan.ui;

import F.Y0_2;

import I.b0_2;
import I.c0_2;

import com.zenvavio.netscan.ScanUiState;
import com.zenvavio.netscan.ScanViewModel;
import com.zenvavio.netscan.scan.HostRow;

import t2.a_2;
import t2.c_2;

import u0.l0_2;

import z.X_2;

public final class StringActionHandler implements c_2 {

  public final int kind;

  public final Object owner;

  public final Object extra;

  public StringActionHandler(int kind, Object owner, Object extra) {
    this.kind = kind;
    this.owner = owner;
    this.extra = extra;
  }

  @Override
  public final Object invoke(Object p0) {

    switch (kind) {
      case 0:
        return NetScanAppKt$NetScanApp$4$3.showSnackbar(
            ((D2.B_2) owner), ((Y0_2) extra), ((String) p0));
      case 1:
        return DashboardKt.submitLookup(
            ((DashboardActions) owner), ((c0_2) extra), ((String) p0));
      case 2:
        return NetScanAppKt.scanIpAddress(
            ((ScanViewModel) owner), ((b0_2) extra), ((String) p0));
      case 3:
        return ScannerScreenKt.copyIp((l0_2) owner, (c_2) extra, ((String) p0));
      case 4:
        return ScannerScreenKt.submitTarget(
            ((ScanUiState) owner),
            ((a_2) extra),
            ((X_2) p0));
      default:
        return ScannerScreenKt.nameHost(
            ((ScanViewModel) owner), ((HostRow) extra), ((String) p0));
    }
  }
}
