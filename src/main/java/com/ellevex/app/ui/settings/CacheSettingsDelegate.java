/*
 * Lays out two clear-cache buttons and answers each click with a DialogUtils clear-cache dialog.
 * The dialog's observable is then subscribed with ClearFilterCacheAction or ClearOtherCacheAction,
 * which call the host's CacheSettingsCallback. onActivityCreated must run before any click, since
 * it both registers the buttons and fetches the callback those actions use.
 */
package com.ellevex.app.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.UiMarker;
import com.ellevex.app.ui.base.delegate.BaseViewDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.app.utils.DialogUtils;

public class CacheSettingsDelegate extends BaseViewDelegate<DelegateHost<CacheSettingsDelegate.CacheSettingsCallback>> {
    /**
     * Package-private so the two action classes can reach it; it stays null until
     * onActivityCreated.
     */
    CacheSettingsCallback callback;
    public CacheSettingsDelegate() {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        this.setOnClickListenersById(new int[]{R.id.filter_clear_button, R.id.other_clear_button});
        this.callback = this.getPresenter().createController();
    }

    public int getLayoutId() {
        return R.layout.cache_settings_fragment;
    }

    protected void onViewClicked(View v) {
        switch(v.getId()) {
            case R.id.filter_clear_button:
                // The flag is true here and false for the other button. The presenter's context
                // must be an Activity for the cast, and the subscribed action runs on every value
                // the dialog emits.
                DialogUtils.showClearCacheDialog((Activity)this.getPresenter().getContext(), true).subscribe(new ClearFilterCacheAction(this));
                break;
            case R.id.other_clear_button:
                DialogUtils.showClearCacheDialog((Activity)this.getPresenter().getContext(), false).subscribe(new ClearOtherCacheAction(this));
                break;
        }

    }

    public interface CacheSettingsCallback extends UiMarker {
        void clearFilterCache();

        void clearOtherCache();
    }
}
