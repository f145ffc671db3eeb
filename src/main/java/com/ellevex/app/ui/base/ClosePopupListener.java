/*
 * Click handler that calls the ScrollActivity's onNoResult and then dismisses its popup, so
 * onNoResult runs while the popup is still showing.
 */
package com.ellevex.app.ui.base;

import android.view.View;

class ClosePopupListener implements View.OnClickListener {
  ClosePopupListener(ScrollActivity activity) {
    this.activity = activity;
  }
  final ScrollActivity activity;
  @Override
  public void onClick(View v) {
    activity.onNoResult();
    activity.popupWindow.dismiss();
  }
}
