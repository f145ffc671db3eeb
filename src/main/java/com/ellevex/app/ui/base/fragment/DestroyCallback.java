/*
 * Lifecycle message sent from DelegateFragment.onDestroy; accept calls onDestroy on each
 * FragmentCallbacks it is applied to.
 */
package com.ellevex.app.ui.base.fragment;

import com.ellevex.app.ui.base.Callback2;
import com.ellevex.app.ui.base.FragmentCallbacks;

class DestroyCallback implements Callback2<FragmentCallbacks> {

    final DelegateFragment fragment;

    DestroyCallback(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(FragmentCallbacks param) {
        param.onDestroy();
    }
}
