/*
 * Receives popup dismissal callbacks for the activity, but onDismiss has an empty body, so closing
 * the popup triggers no action.
 */
package com.ellevex.app.ui.web;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final WebViewActivity activity;

    PopupDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
    }
}
