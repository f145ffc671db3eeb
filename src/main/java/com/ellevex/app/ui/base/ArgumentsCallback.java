/*
 * Carries a Bundle to a BaseLifecycle: accept calls onRestoreState with the bundle given to the
 * constructor.
 */
package com.ellevex.app.ui.base;

import android.os.Bundle;

class ArgumentsCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;
    final Bundle bundle;

    ArgumentsCallback(ObserveAppCompatActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void accept(BaseLifecycle input) {
        input.onRestoreState(bundle);
    }
}
