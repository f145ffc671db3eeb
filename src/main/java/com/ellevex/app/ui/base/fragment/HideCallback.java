/*
 * Lifecycle message sent when the fragment becomes hidden; accept turns it into onStop on each
 * FragmentCallbacks it is applied to.
 */
package com.ellevex.app.ui.base.fragment;

import com.ellevex.app.ui.base.Callback2;
import com.ellevex.app.ui.base.FragmentCallbacks;

class HideCallback implements Callback2<FragmentCallbacks> {

    final DelegateFragment fragment;

    HideCallback(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(FragmentCallbacks param) {
        param.onStop();
    }
}
