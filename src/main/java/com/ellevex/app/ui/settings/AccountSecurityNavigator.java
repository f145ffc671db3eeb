/*
 * Carries out AccountSecurityDelegate's navigation requests by starting screens through
 * ActivityNavigator from the host fragment's activity.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.ui.ActivityNavigator;

class AccountSecurityNavigator implements AccountSecurityDelegate.AccountSecurityView {
  final AccountSecurityFragment host;

  AccountSecurityNavigator(AccountSecurityFragment host) {
    this.host = host;
  }

  @Override public void openEmailBinding() {
    // Email and phone binding open the same screen; the boolean tells it which mode to use, false
    // here and true below.
    ActivityNavigator.openAuthPhone(host.getActivity(), false);
  }

  @Override public void openPhoneBinding() {
    ActivityNavigator.openAuthPhone(host.getActivity(), true);
  }

  @Override public void openPasswordChange() {
    ActivityNavigator.openRegister(host.getActivity());
  }

  @Override public void onRetry() {
  }

  @Override public void onRefresh() {
  }
}
