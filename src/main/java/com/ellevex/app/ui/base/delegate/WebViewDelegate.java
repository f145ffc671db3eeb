package com.ellevex.app.ui.base.delegate;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.fragment.DelegateHost;

/**
 * Delegate that shows one web page in the WebView with id rest_webview of its layout.
 */
public abstract class WebViewDelegate
        extends BaseLoadingDelegate<DelegateHost<BaseLoadingDelegate.LoadingListener>, Object> {

    protected abstract int getLayoutId2();

    @Override
    public int getLayoutId() {
        return getLayoutId2();
    }

    @Override
    public int getDataViewId() {
        return R.id.rest_webview;
    }

    protected WebView getWebView() {
        return findView(R.id.rest_webview);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WebView webView = getWebView();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            // Links open inside the page rather than in a browser.
            webView.setWebViewClient(new WebViewClient());
        }
    }

    public void loadUrl(String url) {
        WebView webView = getWebView();
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Steps back in the page history; false when there is nothing to go back to.
     */
    public boolean goBack() {
        WebView webView = getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Detaches and destroys the WebView, which otherwise keeps its page and timers alive.
     */
    public void releaseWebView() {
        WebView webView = getWebView();
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
