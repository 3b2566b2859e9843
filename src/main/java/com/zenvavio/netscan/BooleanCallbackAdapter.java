package com.zenvavio.netscan;

import androidx.activity.result.ActivityResultCallback;

public final class BooleanCallbackAdapter implements ActivityResultCallback<Boolean> {
    @Override
    public final void onActivityResult(Boolean p0) {
        // MainActivity registers an empty callback: the result is not used.
    }
}
