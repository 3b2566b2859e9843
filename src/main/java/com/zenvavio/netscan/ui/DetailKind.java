package com.zenvavio.netscan.ui;

import a2.l_2;

import n2.a_2;

public enum DetailKind {
  Wifi,
  Mobile;

  private static final a_2 $ENTRIES = l_2.s(values());

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
