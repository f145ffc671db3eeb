/*
 * Click handler that picks what a tap on a LoginEditButton does by reading the button's current
 * status. In RETRY and GETCODE it calls onGetCodeClick. In COUNTDOWN it only moves the status back
 * to GETCODE. In LOADING the tap is ignored.
 */
package com.ellevex.app.widget;

import android.view.View;

class LoginEditButtonClickListener implements View.OnClickListener {

  final LoginEditButton button;

  LoginEditButtonClickListener(LoginEditButton button) {
    this.button = button;
  }

  @Override public void onClick(View v) {
    // There is no default branch, so a status added later does nothing here until a case is
    // written for it.
    switch (button.status) {
      case RETRY:
        button.onGetCodeClick();
        break;
      case GETCODE:
        button.onGetCodeClick();
        break;
      case COUNTDOWN:
        button.updateStatus(LoginEditButton.LoginStatus.GETCODE);
        break;
      case LOADING:
        break;
    }
  }
}
