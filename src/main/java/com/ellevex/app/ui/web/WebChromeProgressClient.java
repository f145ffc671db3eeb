/*
 * Forwards page-load progress from the WebView to the activity's progress bar as the raw 0 to 100
 * value. It never hides the bar; HideProgressHandler does that.
 */
package com.ellevex.app.ui.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeProgressClient extends WebChromeClient {
    final WebViewActivity activity;

    WebChromeProgressClient(WebViewActivity activity) {
        this.activity = activity;
    }

    // 页面的进度改变
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // 设置 进度条 的最新进度
        activity.progressBar.setProgress(newProgress);
    }
}
