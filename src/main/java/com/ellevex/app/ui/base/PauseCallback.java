/*
 * Callback2 whose accept calls onDestroy, with no arguments, on the BaseLifecycle passed in.
 */
package com.ellevex.app.ui.base;

class PauseCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;

    PauseCallback(ObserveAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseLifecycle input) {
        input.onDestroy();
    }
}
