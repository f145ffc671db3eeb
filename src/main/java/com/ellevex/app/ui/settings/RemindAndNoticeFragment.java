/*
 * Shows the reminder and notice settings screen with the centre title "提醒/通知设置". It hands its
 * delegate a lazily created callback whose four reminder and notice methods have empty bodies.
 * canSwip is overridden to return true.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;

public class RemindAndNoticeFragment extends BaseFragmentPresenter<RemindAndNoticeViewDelegate,RemindAndNoticeViewDelegate.ViewCallback> {

    private ViewCallbackIml mViewCallbackIml;

    @Override
    protected boolean canSwip() {
        return true;
    }

    @Override
    public RemindAndNoticeViewDelegate.ViewCallback createViewCallback() {
        // Creates the callback once and returns the same instance on later calls.
        if (mViewCallbackIml == null){
            mViewCallbackIml = new ViewCallbackIml();
        }
        return mViewCallbackIml;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // The title is set on each real resume, not only once when the view is created.
        setCenterTitle("提醒/通知设置");
    }

    @Override
    protected Class<? extends RemindAndNoticeViewDelegate> getViewDelegateClass() {
        return RemindAndNoticeViewDelegate.class;
    }

    /**
     * All four callbacks are empty, so reminder and notice toggles from the delegate change no
     * stored setting.
     */
    private class ViewCallbackIml implements RemindAndNoticeViewDelegate.ViewCallback {
        @Override
        public void onRemindOpen() {
        }

        @Override
        public void onRemindClose() {
        }

        @Override
        public void onNoticeOpen() {
        }

        @Override
        public void onNoticeClose() {
        }
    }
}
