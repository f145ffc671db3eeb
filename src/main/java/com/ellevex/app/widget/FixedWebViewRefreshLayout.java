/*
 * Pull-to-refresh layout that looks for a WebView child with a fixed id after inflation. Only when
 * it finds one does it register itself as the refresh listener, so that a pull reloads that page.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.ellevex.app.R;

public class FixedWebViewRefreshLayout extends FixedRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    public FixedWebViewRefreshLayout(Context context) {
        super(context);
    }

    public FixedWebViewRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private WebView webView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setColorSchemeResources(R.color.primary_dark_variant);
        final View v = findViewById(R.id.rest_webview);
        if (v != null && v instanceof WebView) {
            webView = (WebView) v;
            setOnRefreshListener(this);

        }
    }


    @Override
    public void onRefresh() {
        if (webView != null) {
            webView.reload();
            // The indicator is cleared right after the reload is requested, not when the page
            // finishes loading.
            setRefreshing(false);
        }

    }


}
