/*
 * Base for screens built on a WebViewDelegate. onCreate reads the string from createTitle once. It
 * is passed to the delegate's loadUrl when the activity is created, and again on retry or refresh
 * through the cached TitleCallback controller. Each time the fragment becomes visible,
 * getPageTitle goes to setTitle unless shouldBindTitle returns false. Back presses go to the web
 * view through goBack, and onDestroy releases the web view if a delegate is still held.
 */
package com.ellevex.app.ui.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ellevex.app.ui.base.delegate.BaseLoadingDelegate;
import com.ellevex.app.ui.base.delegate.WebViewDelegate;

/**
 * 网页Fragment框架
 */

public abstract class TitledFragment<WV extends WebViewDelegate>
        extends DelegateFragment<WebViewDelegate, BaseLoadingDelegate.LoadingListener> {

    protected String title;

    @Override
    public BaseLoadingDelegate.LoadingListener createController() {
        // Created once and reused, so the same listener is returned even after onDestroy clears
        // the base class's controller.
        if (titleCallback == null) {
            titleCallback = new TitleCallback();
        }
        return titleCallback;
    }

    @Override
    protected Class<WV> getDelegateClass() {
        return getWebViewDelegateClass();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The delegate is null when shouldUseDelegate is overridden to false.
        if (getDelegate() == null) return;
        getDelegate().loadUrl(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadTitle();
    }

    private void loadTitle() {
        title = createTitle();
    }

    protected abstract String createTitle();

    protected abstract Class<WV> getWebViewDelegateClass();

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        if (shouldBindTitle()) {
            String title = getPageTitle();
            setTitle(title);
        }
    }

    protected abstract String getPageTitle();

    protected boolean shouldBindTitle() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when there is a delegate and goBack returns true.
        return getDelegate() != null && getDelegate().goBack();
    }

    private TitleCallback titleCallback;

    private class TitleCallback implements BaseLoadingDelegate.LoadingListener {

        @Override
        public void onRetry() {
            if (getDelegate() == null) return;
            getDelegate().loadUrl(title);
        }

        /**
         * A refresh loads the page again, as a retry does.
         */
        @Override
        public void onRefresh() {
            onRetry();
        }
    }


    @Override
    public void onDestroy() {
        // super runs first. When the view is not retained, onDestroyView has already cleared the
        // delegate, so the web view is released here only when a delegate is still held.
        super.onDestroy();
        if (getDelegate() == null) return;
        getDelegate().releaseWebView();
    }


}
