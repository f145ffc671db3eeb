/*
 * Carries a MenuItem to a BaseLifecycle: accept calls onOptionsItemSelected with the stored item
 * and ignores any result.
 */
package com.ellevex.app.ui.base;

import android.view.MenuItem;

class MenuItemCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;
    final MenuItem item;

    MenuItemCallback(ObserveAppCompatActivity activity, MenuItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void accept(BaseLifecycle input) {
        input.onOptionsItemSelected(item);
    }
}
