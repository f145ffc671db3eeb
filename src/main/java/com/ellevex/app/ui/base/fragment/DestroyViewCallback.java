/*
 * Lifecycle message sent from DelegateFragment.onDestroyView; accept calls onDestroyView on each
 * FragmentCallbacks it is applied to.
 */
package com.ellevex.app.ui.base.fragment;

import com.ellevex.app.ui.base.Callback2;
import com.ellevex.app.ui.base.FragmentCallbacks;

class DestroyViewCallback implements Callback2<FragmentCallbacks> {

    final DelegateFragment fragment;

    DestroyViewCallback(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(FragmentCallbacks param) {
        param.onDestroyView();
    }
}
