/*
 * Builds the About screen: it shows the installed version and an update-status line, and passes
 * taps on the service-terms and check-update labels to an AboutView controller. The controller
 * comes from the host in attachPresenter. AppUpdateCallback writes the update result back through
 * showUpdateStatus.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.BaseLoadingDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.data.util.DisplayUtils;

/**
 * 关于我们页面Delegate
 */
public class AboutDelegate extends BaseLoadingDelegate<DelegateHost<AboutDelegate.AboutView>, Object> {
  private AboutView aboutView;

  @Override public int getLayoutId() {
    return R.layout.layout_about_us;
  }

  @Override public int getDataViewId() {
    return R.id.au_wrapper;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override protected void onViewClicked(View view) {
    super.onViewClicked(view);
    // aboutView stays null until attachPresenter has run, so a click that arrives earlier is
    // ignored instead of throwing.
    if (aboutView != null) {
      if (view.getId() == R.id.au_label_service_terms) {
        aboutView.openServiceTerms();
      } else if (view.getId() == R.id.au_label_check_update) {
        aboutView.checkForUpdate();
      }
    }
  }

  /**
   * 设置版本更新状态
   */
  public void showUpdateStatus(String status) {
    setText2(R.id.au_update_status, status);
  }

  @Override public void attachPresenter(DelegateHost<AboutView> presenter) {
    super.attachPresenter(presenter);
    // The controller is taken first. The version label is then filled with "v" plus the version
    // name, so a version name of 2.3.0 shows as v2.3.0.
    aboutView = presenter.createController();
    setText2(R.id.au_label_current_version,
        "v" + DisplayUtils.getAppVersionName(getPresenter().getContext()));
    setOnClickListenersById(new int[] {
        R.id.au_label_service_terms, R.id.au_label_check_update
    });
  }

  public interface AboutView extends BaseLoadingDelegate.LoadingListener {
    void checkForUpdate();

    void openServiceTerms();
  }
}
