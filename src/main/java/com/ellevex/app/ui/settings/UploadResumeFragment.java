/*
 * Shows the resume-upload screen through UploadResumeDelegate, forcing the empty view and setting
 * the centre title on every real resume.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.ui.base.delegate.MultiItemlistWrapperDelegate;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;

public class UploadResumeFragment extends BaseFragmentPresenter<UploadResumeDelegate, MultiItemlistWrapperDelegate.MultiItemlistWrapperDelegateCallback>{

    @Override
    protected void onRealResume()
    {
        super.onRealResume();
        // Called after super.onRealResume, so the empty state is shown again each time the screen
        // resumes, whatever the list held before.
        getViewDelegate().showEmptyView();
        setCenterTitle("简历上传");
    }

    @Override
    public MultiItemlistWrapperDelegate.MultiItemlistWrapperDelegateCallback createViewCallback()
    {
        // Returns null, so the delegate is given no callback object by this presenter.
        return null;
    }

    @Override
    protected Class<? extends UploadResumeDelegate> getViewDelegateClass()
    {
        return UploadResumeDelegate.class;
    }
}
