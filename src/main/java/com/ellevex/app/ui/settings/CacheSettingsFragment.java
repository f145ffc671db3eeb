/*
 * Hosts CacheSettingsDelegate and supplies its controller. Each of the controller's two methods
 * deletes every row of one CacheManager cache and confirms with a long toast. The delegate calls
 * them from the actions it subscribes to the clear-cache dialog.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.app.ui.settings.CacheSettingsDelegate.CacheSettingsCallback;
import com.ellevex.app.utils.ToastUtils;
import com.ellevex.data.app.cache.CacheManager;

public class CacheSettingsFragment extends DelegateFragment<CacheSettingsDelegate, CacheSettingsDelegate.CacheSettingsCallback> {
    private CacheSettingsFragment.CacheClearCallback callback;

    public CacheSettingsFragment() {
    }

    /**
     * Created lazily and then reused, so repeated calls from the delegate all get the same
     * callback instance.
     */
    public CacheSettingsCallback createController() {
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
     * An inner class, so both methods can use the enclosing fragment's getContext for the cache
     * manager and the toast.
     */
    private class CacheClearCallback implements CacheSettingsCallback {
        private CacheClearCallback() {
        }

        public void clearFilterCache() {
            // The filter cache is the saved tag searches (Labels); null deletes every row.
            CacheManager.getInstance(getContext()).getLabelsCache().delete(null);
            ToastUtils.showLong(getContext(), "清理筛选器缓存");
        }

        public void clearOtherCache() {
            // The other cache is the stored résumés (viewed résumés and the draft).
            CacheManager.getInstance(getContext()).getResumeCache().delete(null);
            ToastUtils.showLong(getContext(), "清理其他缓存");
        }
    }
}
