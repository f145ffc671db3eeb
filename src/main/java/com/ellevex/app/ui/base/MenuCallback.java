/*
 * Carries a Menu to a BaseLifecycle: accept calls its one-argument onCreateOptionsMenu with the
 * stored menu.
 */
package com.ellevex.app.ui.base;

import android.view.Menu;

class MenuCallback implements Callback2<BaseLifecycle> {
    final ObserveAppCompatActivity activity;
    final Menu menu;

    MenuCallback(ObserveAppCompatActivity activity, Menu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    @Override
    public void accept(BaseLifecycle input) {
        input.onCreateOptionsMenu(menu);
    }
}
