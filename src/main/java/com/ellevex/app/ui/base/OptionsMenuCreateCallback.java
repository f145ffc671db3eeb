/*
 * Carries a menu and its inflater to a FragmentCallbacks observer: accept calls
 * onCreateOptionsMenu with both, passed through in the same order.
 */
package com.ellevex.app.ui.base;

import android.view.Menu;
import android.view.MenuInflater;

class OptionsMenuCreateCallback implements Callback2<FragmentCallbacks> {
    final BaseFragment fragment;
    final Menu menu;
    final MenuInflater inflater;

    OptionsMenuCreateCallback(BaseFragment fragment, Menu menu, MenuInflater inflater) {
        this.fragment = fragment;
        this.menu = menu;
        this.inflater = inflater;
    }

    @Override
    public void accept(FragmentCallbacks input) {
        input.onCreateOptionsMenu(menu, inflater);
    }
}
