package com.zenvavio.netscan.scan;

import a2.l_2;

public enum ScanFilter {
    All("All"),
    Online("Online"),
    Offline("Offline"),
    Free("Free");

    private static final n2.a_2 $ENTRIES = l_2.s(values());
    private final String label;

    ScanFilter(String label) {
        this.label = label;
    }

    public static n2.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
