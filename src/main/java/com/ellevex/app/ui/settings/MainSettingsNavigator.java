/*
 * Performs the main settings screen's actions from the host fragment's activity. Each method opens
 * a screen through ActivityNavigator, except confirmLogout, which shows a dialog first. The screen
 * opened is set by the ActivityNavigator call, not by the method name; for example, openProfile
 * calls openSettingsPrivacy. Trace the call when changing a target.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.utils.DialogUtils;

class MainSettingsNavigator implements MainSettingsDelegate.MainSettingsView {
  final MainSettingsFragment host;

  MainSettingsNavigator(MainSettingsFragment host) {
    this.host = host;
  }

  @Override public void openProfile() {
    ActivityNavigator.openSettingsPrivacy(host.getActivity());
  }

  @Override public void openLanguage() {
    ActivityNavigator.openSettingsNotify(host.getActivity());
  }

  @Override public void openCache() {
    ActivityNavigator.openSettingsAbout(host.getActivity());
  }

  @Override public void openMessageSettings() {
    ActivityNavigator.openSettingsAccount(host.getActivity());
  }

  @Override public void openPrivacy() {
    ActivityNavigator.openSettingsCache(host.getActivity());
  }

  @Override public void openAccountSecurity() {
    ActivityNavigator.openSettingsDefault(host.getActivity());
  }

  @Override public void openBlacklist() {
    ActivityNavigator.openSettingsFeedback(host.getActivity());
  }

  @Override public void openCustomerService() {
    ActivityNavigator.openSettingsHelp(host.getActivity());
  }

  @Override public void openHelpCenter() {
    ActivityNavigator.openSettingsLogout(host.getActivity());
  }

  @Override public void confirmLogout() {
    // LogoutConfirmListener receives the dialog's Boolean result and logs out only when it is
    // true.
    DialogUtils.showMessageDialog(host.getActivity(), "温馨提示", "确定要退出吗?", "取消", "确定")
        .subscribe(new LogoutConfirmListener(this));
  }

  @Override public void openFeedback() {
    ActivityNavigator.openSettings(host.getActivity());
  }
}
