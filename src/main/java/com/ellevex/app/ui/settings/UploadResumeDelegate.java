/*
 * Configures a multi-item list delegate so that its empty state shows the upload icon, title and
 * subtitle resources.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.MultiItemlistWrapperDelegate;

public class UploadResumeDelegate extends MultiItemlistWrapperDelegate {

    @Override
    protected int getEmptyIcon()
    {
        // Each getter returns a resource id, not the loaded drawable or text.
        return R.drawable.upload;
    }

    @Override
    protected int getEmptyText()
    {
        return R.string.upload_resume_title;
    }

    @Override
    protected int getEmptySubTitle()
    {
        return R.string.upload_resume_sub_title;
    }
}
