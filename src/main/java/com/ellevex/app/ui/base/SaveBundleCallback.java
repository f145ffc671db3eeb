/*
 * Carries a Bundle to a FragmentCallbacks observer: accept calls onCreate with the bundle given to
 * the constructor.
 */
package com.ellevex.app.ui.base;

import android.os.Bundle;

class SaveBundleCallback implements Callback2<FragmentCallbacks> {
    final BaseFragment fragment;
    final Bundle bundle;

    SaveBundleCallback(BaseFragment fragment, Bundle bundle) {
        this.fragment = fragment;
        this.bundle = bundle;
    }

    @Override
    public void accept(FragmentCallbacks input) {
        input.onCreate(bundle);
    }
}
