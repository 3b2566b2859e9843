package com.zenvavio.netscan.ui;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum DetailKind {
  Wifi,
  Mobile;

  private static final EnumEntries<DetailKind> $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<DetailKind> getEntries() {
    return $ENTRIES;
  }
}
