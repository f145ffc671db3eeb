/*
 * Carries a MenuItem to a FragmentCallbacks observer: accept calls its void onOptionsItemSelected
 * with the stored item.
 */
package com.ellevex.app.ui.base;

import android.view.MenuItem;

class OptionsItemCallback implements Callback2<FragmentCallbacks> {
    final BaseFragment fragment;
    final MenuItem item;

    OptionsItemCallback(BaseFragment fragment, MenuItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void accept(FragmentCallbacks input) {
        input.onOptionsItemSelected(item);
    }
}
