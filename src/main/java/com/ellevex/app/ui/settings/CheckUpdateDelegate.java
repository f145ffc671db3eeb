/*
 * Shows a single check-update button and forwards its clicks to the host's CheckUpdateCallback.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.UiMarker;
import com.ellevex.app.ui.base.delegate.BaseViewDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;

public class CheckUpdateDelegate extends BaseViewDelegate<DelegateHost<CheckUpdateDelegate.CheckUpdateCallback>>{
    private CheckUpdateCallback callback;

    public CheckUpdateDelegate() {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // The callback is fetched before the click listener is registered, so a click never finds
        // it still null.
        this.callback = (CheckUpdateCallback)((DelegateHost)this.getPresenter()).createController();
        this.setOnClickListenersById(new int[]{R.id.check_update_button});
    }

    public int getLayoutId() {
        return R.layout.check_update_fragment;
    }

    protected void onViewClicked(View v) {
        if(v.getId() == R.id.check_update_button) {
            this.callback.onCheckUpdate();
        }

    }
    public interface CheckUpdateCallback extends UiMarker {
        void onCheckUpdate();
    }
}
