/*
 * Opens the share board on click, reading the activity's shareText, shareTitle and shareUrl at
 * click time, so their latest values are used.
 */
package com.ellevex.app.ui.web;

import android.view.View;

class ShareButtonClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    ShareButtonClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.openShareBoard(activity.shareText, activity.shareTitle, activity.shareUrl);
    }
}
