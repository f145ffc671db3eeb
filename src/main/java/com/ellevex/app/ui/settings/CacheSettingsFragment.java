package com.ellevex.app.ui.settings;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.app.ui.settings.CacheSettingsDelegate.CacheSettingsCallback;
import com.ellevex.app.utils.ToastUtils;

/**
 * Cache settings page; its delegate shows the buttons and this fragment performs the clear
 * actions.
 */
public class CacheSettingsFragment extends DelegateFragment<CacheSettingsDelegate, CacheSettingsDelegate.CacheSettingsCallback> {
    private CacheSettingsFragment.CacheClearCallback callback;

    public CacheSettingsFragment() {
    }

    public CacheSettingsCallback createController() {
        // Built once and reused, so the delegate's stored callback stays the same object.
        if(this.callback == null) {
            this.callback = new CacheSettingsFragment.CacheClearCallback();
        }

        return this.callback;
    }

    protected void onBecomeVisible() {
        super.onBecomeVisible();
        this.setTitle("清理缓存设置");
    }

    protected Class<? extends CacheSettingsDelegate> getDelegateClass() {
        return CacheSettingsDelegate.class;
    }

    /**
     * Reached from the delegate's two clear buttons via ClearFilterCacheAction and
     * ClearOtherCacheAction.
     */
    private class CacheClearCallback implements CacheSettingsCallback {
        private CacheClearCallback() {
        }

        public void clearFilterCache() {
            ToastUtils.showLong(getContext(), "清理筛选器缓存");
        }

        public void clearOtherCache() {
            ToastUtils.showLong(getContext(), "清理其他缓存");
        }
    }
}
