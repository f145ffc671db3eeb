/*
 * Fragment base that displays a web page. onCreate captures the URL from getUrl(),
 * onActivityCreated loads it into the web view delegate, and onRealResume sets the centered title
 * from getTitle() when isShowTitle() allows it. Back presses are passed to the delegate's
 * handleBack, and onDestroy clears the delegate.
 */
package com.ellevex.app.ui.base.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ellevex.app.ui.base.delegate.CommonViewDelegate;
import com.ellevex.app.ui.base.delegate.CommonWebViewDelegate;

/**
 * 公用WebViewFragment基类
 */
public abstract class CommonWebViewFragment<WV extends CommonWebViewDelegate>
        extends BaseFragmentPresenter<CommonWebViewDelegate, CommonViewDelegate.CommonViewDelegateCallback> {

    protected String mUrl;
    /**
     * Created on the first request and reused for every later one.
     */
    private ViewCallbackImpl mViewCallback;

    @Override
    public CommonViewDelegate.CommonViewDelegateCallback createViewCallback() {
        if (mViewCallback == null) {
            mViewCallback = new ViewCallbackImpl();
        }
        return mViewCallback;
    }

    @Override
    protected Class<WV> getViewDelegateClass() {
        return getWebViewDelegateClass();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mUrl is already set here, because onCreate runs earlier in the fragment lifecycle.
        if (getViewDelegate() != null) {
            ((CommonWebViewDelegate) getViewDelegate()).loadUrl(mUrl);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDate();
    }

    private void initDate() {
        mUrl = getUrl();
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        if (isShowTitle()) {
            setCenterTitle(getTitle());
        }
    }


    protected boolean isShowTitle(){
        return true;
    }

    @Override
    public boolean interceptBackPressed() {
        // When there is no view delegate the back press is reported as handled; otherwise the
        // result of the delegate's handleBack is returned.
        return getViewDelegate() == null ? true : ((CommonWebViewDelegate) getViewDelegate()).handleBack();
    }

    protected abstract String getUrl();

    protected abstract String getTitle();

    protected abstract Class<WV> getWebViewDelegateClass();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getViewDelegate() != null) {
            ((CommonWebViewDelegate) getViewDelegate()).clear();
        }
    }

    /**
     * Retry loads the URL captured at creation, while refresh reloads the delegate's current page;
     * both do nothing when no view delegate exists.
     */
    private class ViewCallbackImpl implements CommonViewDelegate.CommonViewDelegateCallback{
        @Override
        public void onRetry() {
            if (getViewDelegate() != null) {
                ((CommonWebViewDelegate) getViewDelegate()).loadUrl(mUrl);
            }
        }

        @Override
        public void onRefresh() {
            if (getViewDelegate() != null) {
                ((CommonWebViewDelegate) getViewDelegate()).reload();
            }
        }
    }


}
