/*
 * Callback2 whose accept calls onPause, with no arguments, on the BaseLifecycle passed in.
 */
package com.ellevex.app.ui.base;

class StopCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;

    StopCallback(ObserveAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseLifecycle input) {
        input.onPause();
    }
}
