/*
 * Hosts ResumeUploadDelegate. Each time it becomes visible, it shows the delegate's loading state
 * and sets the page title.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.ui.base.delegate.ListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateFragment;

public class ResumeUploadFragment extends DelegateFragment<ResumeUploadDelegate, ListDelegate.ListCallback> {
  @Override protected void onBecomeVisible() {
    super.onBecomeVisible();
    getDelegate().showLoading();
    setTitle("简历上传");
  }

  @Override public ListDelegate.ListCallback createController() {
    // No controller is supplied, so the delegate receives null as its callback.
    return null;
  }

  @Override protected Class<? extends ResumeUploadDelegate> getDelegateClass() {
    return ResumeUploadDelegate.class;
  }
}
