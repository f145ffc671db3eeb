/*
 * Hosts the cache settings screen. ClearCacheViewDelegate asks for this callback and, once the
 * user confirms a dialog, calls it to show a short toast naming which cache was chosen.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;
import com.ellevex.app.utils.ToastUtil;

public class ClearCacheFragment extends BaseFragmentPresenter<ClearCacheViewDelegate, ClearCacheViewDelegate.ViewCallback> {
    @Override
    public ClearCacheViewDelegate.ViewCallback createViewCallback() {
        // Created on first request and reused after that, so every caller shares one instance.
        if (mViewCallbackIml == null) {
            mViewCallbackIml = new ViewCallbackIml();
        }
        return mViewCallbackIml;
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        setCenterTitle("清理缓存设置");
    }

    @Override
    protected Class<? extends ClearCacheViewDelegate> getViewDelegateClass() {
        return ClearCacheViewDelegate.class;
    }

    private class ViewCallbackIml implements ClearCacheViewDelegate.ViewCallback{
        @Override
        public void onClearFilterCache() {
            // Only shows a toast; no cache is touched here.
            ToastUtil.showShortToast(getContext(), "清理筛选器缓存");
        }

        @Override
        public void onClearOtherCache() {
            ToastUtil.showShortToast(getContext(), "清理其他缓存");
        }
    }

    private ViewCallbackIml mViewCallbackIml;
}
