/*
 * Shows two cache rows. When one is tapped, it opens a confirm dialog from StyleHelper, and the
 * dialog's emitted result triggers the matching presenter callback. presentView registers both
 * rows and fetches the callback from the presenter, which onViewClick then relies on.
 */
package com.ellevex.app.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.ViewDelegateCallback;
import com.ellevex.app.ui.base.delegate.AbsViewDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.StyleHelper;

import rx.functions.Action1;

public class ClearCacheViewDelegate extends AbsViewDelegate<ViewPresenter<ClearCacheViewDelegate.ViewCallback>> {
    public interface ViewCallback extends ViewDelegateCallback {

        void onClearFilterCache();

        void onClearOtherCache();
    }

    /**
     * Assigned in presentView and read by the dialog subscriptions in onViewClick.
     */
    private ViewCallback mViewCallback;

    @Override
    public void presentView(Bundle savedInstanceState) {
        bindClickEvent(R.id.tv_clearFilterCache, R.id.tv_clearOtherCache);
        mViewCallback = getViewPresenter().createViewCallback();


    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_clear_cache;
    }

    @Override
    protected void onViewClick(View viewClick) {
        switch (viewClick.getId()) {
            case R.id.tv_clearFilterCache:
                // The presenter's context is cast to Activity, so it must be one. The flag true
                // selects the filter-cache dialog; the second case passes false.
                StyleHelper.showClearCacheDialog((Activity) getViewPresenter().getContext(), true)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // Runs for each emitted value whatever the Boolean holds, so only
                                // what the dialog emits decides whether the callback fires.
                                mViewCallback.onClearFilterCache();
                            }
                        });
                break;
            case R.id.tv_clearOtherCache:
                StyleHelper.showClearCacheDialog((Activity) getViewPresenter().getContext(), false)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                mViewCallback.onClearOtherCache();
                            }
                        });
                break;
        }
    }


}
