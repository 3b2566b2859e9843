package com.zenvavio.netscan;

import e.b_2;

public final class BooleanCallbackAdapter implements b_2 {
    @Override
    public final void a(Object p0) {
        MainActivity.onLocalNetworkPermissionResult((Boolean) p0);
    }
}
