/*
 * Click listener that dismisses the SelectPopupWindow it was built with, no matter which view
 * reports the click.
 */
package com.ellevex.app.widget;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

  final SelectPopupWindow dialog;

  DialogDismissListener(SelectPopupWindow dialog) {
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
  }
}
