/*
 * Hides the activity's progress bar whenever any message reaches this handler. The message's
 * content is ignored, and INVISIBLE keeps the bar's layout space.
 */
package com.ellevex.app.ui.web;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HideProgressHandler extends Handler {
    final WebViewActivity activity;

    HideProgressHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
