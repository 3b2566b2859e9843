package com.zenvavio.netscan.scan;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScanFilter {
    All("All"),
    Online("Online"),
    Offline("Offline"),
    Free("Free");

    private static final EnumEntries<ScanFilter> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    ScanFilter(String label) {
        this.label = label;
    }

    public static EnumEntries<ScanFilter> getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
