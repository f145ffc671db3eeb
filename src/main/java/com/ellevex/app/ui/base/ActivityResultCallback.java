/*
 * Holds one activity-result triple for a BaseLifecycle: accept calls onActivityResult with the
 * stored request code, result code and Intent, unchanged.
 */
package com.ellevex.app.ui.base;

import android.content.Intent;

class ActivityResultCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;
    final int requestCode;
    final int resultCode;
    final Intent data;

    ActivityResultCallback(ObserveAppCompatActivity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void accept(BaseLifecycle input) {
        input.onActivityResult(requestCode, resultCode, data);
    }
}
