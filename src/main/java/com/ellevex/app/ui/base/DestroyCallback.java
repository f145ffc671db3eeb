/*
 * Callback2 whose accept calls onResume, with no arguments, on the BaseLifecycle passed in.
 */
package com.ellevex.app.ui.base;

class DestroyCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;

    DestroyCallback(ObserveAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseLifecycle input) {
        input.onResume();
    }
}
