/*
 * Carries a Bundle to a BaseLifecycle: accept calls onSaveState with the stored bundle, so the
 * observer can write into it.
 */
package com.ellevex.app.ui.base;

import android.os.Bundle;

class SaveStateCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;
    final Bundle bundle;

    SaveStateCallback(ObserveAppCompatActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void accept(BaseLifecycle input) {
        input.onSaveState(bundle);
    }
}
