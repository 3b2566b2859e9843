package com.zenvavio.netscan.scan;

import a2.l_2;

public enum HostState {
  Online,
  Offline,
  Free;

  private static final n2.a_2 $ENTRIES = l_2.s(values());

  public static n2.a_2 getEntries() {
    return $ENTRIES;
  }
}
