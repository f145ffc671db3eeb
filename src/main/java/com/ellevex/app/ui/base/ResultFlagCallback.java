/*
 * Records in flags[0], which is shared across accept calls, whether any BaseLifecycle handled a
 * back press.
 */
package com.ellevex.app.ui.base;

class ResultFlagCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;
    final boolean[] flags;

    ResultFlagCallback(ObserveAppCompatActivity activity, boolean[] flags) {
        this.activity = activity;
        this.flags = flags;
    }

    @Override
    public void accept(BaseLifecycle input) {
        // Once flags[0] is true, onBackPressed is no longer called: with observers A, B, C where B
        // returns true, C is skipped.
        if (!flags[0] && input.onBackPressed()) {
            flags[0] = true;
        }
    }
}
