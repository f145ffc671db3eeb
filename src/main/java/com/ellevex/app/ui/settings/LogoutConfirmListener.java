/*
 * Acts on the logout dialog's Boolean answer, logging out through UserSession with the navigator's
 * host activity only when the answer is true.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.bus.UserSession;

class LogoutConfirmListener implements rx.functions.Action1<Boolean> {
  final MainSettingsNavigator navigator;

  LogoutConfirmListener(MainSettingsNavigator presenter) {
    this.navigator = presenter;
  }

  @Override public void call(Boolean t) {
    if (t) {
      UserSession.getInstance().logout(navigator.host.getActivity());
    }
  }
}
