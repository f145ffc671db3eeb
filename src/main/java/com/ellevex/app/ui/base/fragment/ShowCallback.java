/*
 * Lifecycle message sent when the fragment becomes visible; accept turns it into onStart on each
 * FragmentCallbacks it is applied to.
 */
package com.ellevex.app.ui.base.fragment;

import com.ellevex.app.ui.base.Callback2;
import com.ellevex.app.ui.base.FragmentCallbacks;

class ShowCallback implements Callback2<FragmentCallbacks> {

    final DelegateFragment fragment;

    ShowCallback(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(FragmentCallbacks param) {
        param.onStart();
    }
}
