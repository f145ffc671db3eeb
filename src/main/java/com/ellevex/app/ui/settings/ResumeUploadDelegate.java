package com.ellevex.app.ui.settings;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.ListDelegate;

/**
 * Supplies only the empty-state text and image and the loading layout for the resume upload list.
 */
public class ResumeUploadDelegate extends ListDelegate {
  /**
   * BaseLoadingDelegate shows this one as the empty image and getEmptyImageId as the empty
   * subtitle.
   */
  @Override protected int getEmptyTitleId() {
    return R.drawable.ph_resume_empty;
  }

  @Override protected int getLoadingLayoutId() {
    return 2131624216;
  }

  @Override protected int getEmptyImageId() {
    return R.string.ph_resume_empty;
  }
}
