package com.zenvavio.netscan.scan;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HostState {
  Online,
  Offline,
  Free;

  private static final EnumEntries<HostState> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<HostState> getEntries() {
    return $ENTRIES;
  }
}
