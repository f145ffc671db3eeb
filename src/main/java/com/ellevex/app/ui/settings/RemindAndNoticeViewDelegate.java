/*
 * Supplies the layout for the reminder and notice settings screen and declares the four on/off
 * callbacks its presenter implements; presentView itself binds no views.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.ViewDelegateCallback;
import com.ellevex.app.ui.base.delegate.AbsViewDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;

public class RemindAndNoticeViewDelegate extends AbsViewDelegate<ViewPresenter<RemindAndNoticeViewDelegate.ViewCallback>> {
    @Override
    public void presentView(Bundle savedInstanceState) {
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_remind_notice;
    }

    /**
     * Implemented by RemindAndNoticeFragment, whose methods are all empty.
     */
    public interface ViewCallback extends ViewDelegateCallback {
        void onRemindOpen();
        void onRemindClose();
        void onNoticeOpen();
        void onNoticeClose();
    }
}
