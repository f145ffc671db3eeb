/*
 * Callback2 whose accept calls onStop, with no arguments, on the BaseLifecycle passed in.
 */
package com.ellevex.app.ui.base;

class DetachCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;

    DetachCallback(ObserveAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseLifecycle input) {
        input.onStop();
    }
}
