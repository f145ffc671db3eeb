/*
 * Callback2 whose accept calls onStart, with no arguments, on the BaseLifecycle passed in.
 */
package com.ellevex.app.ui.base;

class DestroyViewCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;

    DestroyViewCallback(ObserveAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseLifecycle input) {
        input.onStart();
    }
}
