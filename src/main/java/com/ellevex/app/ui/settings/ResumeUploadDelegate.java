/*
 * A list delegate that supplies the resume empty-state title and image, plus a fixed numeric id
 * for its loading layout.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.ListDelegate;

public class ResumeUploadDelegate extends ListDelegate {
  @Override protected int getEmptyTitleId() {
    return R.string.ph_resume_empty;
  }

  @Override protected int getLoadingLayoutId() {
    return 2131624216;
  }

  @Override protected int getEmptyImageId() {
    return R.drawable.ph_resume_empty;
  }
}
