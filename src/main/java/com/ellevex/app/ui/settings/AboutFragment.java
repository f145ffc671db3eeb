/*
 * Hosts AboutDelegate and supplies its AboutView controller. Each time the fragment becomes
 * visible, it sets the title and starts an update-info request whose result AppUpdateCallback
 * turns into the delegate's status text. A tap on check-update goes to UserSession.checkUpdate
 * with an ApkInstallCallback, which receives the resulting file.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.usecase.UseCaseProvider;

public class AboutFragment extends DelegateFragment<AboutDelegate, AboutDelegate.AboutView> {
  private AboutActionHandler actions;

  /**
   * Created lazily and kept, so every call returns the same handler.
   */
  @Override public AboutDelegate.AboutView createController() {
    if (actions == null) {
      actions = new AboutActionHandler();
    }
    return actions;
  }

  @Override protected Class<? extends AboutDelegate> getDelegateClass() {
    return AboutDelegate.class;
  }

  @Override protected void onBecomeVisible() {
    super.onBecomeVisible();
    setTitle("关于我们");
    // This runs on every visibility change, not just once, so the status line is re-queried each
    // time the screen is shown.
    UseCaseProvider.updateUseCase().execute(UserSession.getInstance().createAppRequest(),
        NetActions.newAction(NetActions.ActionType.REFRESH, new AppUpdateCallback(this)));
  }

  class AboutActionHandler implements AboutDelegate.AboutView {
    private AboutActionHandler() {
    }

    @Override public void onRetry() {
    }

    @Override public void onRefresh() {
    }

    @Override public void openServiceTerms() {
      ActivityNavigator.openWebView(getActivity(), "http://www.jobsite.example/license/", "服务条款");
    }

    @Override public void checkForUpdate() {
      UserSession.getInstance().checkUpdate(getActivity(), new ApkInstallCallback(AboutFragment.this));
    }
  }
}
