/*
 * Click handler that calls the ScrollActivity's onHeaderHidden and then dismisses its popup, in
 * that order.
 */
package com.ellevex.app.ui.base;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
  ConfirmClickListener(ScrollActivity activity) {
    this.activity = activity;
  }
  final ScrollActivity activity;
  @Override
  public void onClick(View v) {
    activity.onHeaderHidden();
    activity.popupWindow.dismiss();
  }
}
