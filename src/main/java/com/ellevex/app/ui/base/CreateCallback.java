/*
 * Carries a Bundle to a BaseLifecycle: accept calls onCreate with the bundle given to the
 * constructor.
 */
package com.ellevex.app.ui.base;

import android.os.Bundle;

class CreateCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;
    final Bundle bundle;

    CreateCallback(ObserveAppCompatActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void accept(BaseLifecycle input) {
        input.onCreate(bundle);
    }
}
