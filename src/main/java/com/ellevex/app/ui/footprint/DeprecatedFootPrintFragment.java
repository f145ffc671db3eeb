/*
 * Deprecated presenter for the footprint screen that gives its base presenter the delegate class
 * to build, a new no-op callback on each call, and true from isSaveDelegate.
 */
package com.ellevex.app.ui.footprint;

import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;

@Deprecated
public class DeprecatedFootPrintFragment
        extends BaseFragmentPresenter<DeprecatedFootPrintFragmentDelegate, DeprecatedFootPrintFragmentDelegate.FootPrintFragmentDelegateCallBack> {
    @Override
    protected boolean isSaveDelegate() {
        return true;
    }

    @Override
    public DeprecatedFootPrintFragmentDelegate.FootPrintFragmentDelegateCallBack createViewCallback() {
        // The returned callback's onRetry and onRefresh have empty bodies, so retry and refresh do
        // nothing on this screen.
        return new DeprecatedFootPrintFragmentDelegate.FootPrintFragmentDelegateCallBack();
    }

    @Override
    protected Class<? extends DeprecatedFootPrintFragmentDelegate> getViewDelegateClass() {
        return DeprecatedFootPrintFragmentDelegate.class;
    }
}
