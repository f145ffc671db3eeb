/*
 * Switches a screen among data, loading, retry and empty states by setting the visibility of a
 * content view, a shared loading/retry layout and an empty layout. Each state helper always sets
 * the content view, and touches the other two layouts only when both are present; otherwise only
 * the content view toggles. The setters fill in text and icons under the same condition, and the
 * layout getters return null without it. No state is kept beyond the three view references.
 */
package com.ellevex.app.widget.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.ellevex.app.ui.base.delegate.api.CommonViewContainerApi;
import com.ellevex.app.widget.CommonEmptyLayout;
import com.ellevex.app.widget.CommonLoadingAndRetryLayout;

public class CommonViewContainerImpl  implements CommonViewContainerApi {

    /**
     * Must be non-null; every state helper dereferences it without a check.
     */
    protected View mContentContainer;
    protected CommonLoadingAndRetryLayout mCommonLoadingAndRetryLayout;
    protected CommonEmptyLayout commonEmptyLayout;

    public CommonViewContainerImpl(@NonNull View contentView, CommonEmptyLayout commonEmptyLayout, CommonLoadingAndRetryLayout commonLoadingAndRetryLayout) {
        mContentContainer = contentView;
        this.commonEmptyLayout = commonEmptyLayout;
        mCommonLoadingAndRetryLayout = commonLoadingAndRetryLayout;
    }
    /**
     * Both layouts are required; a container given only one of them acts as if it had neither.
     */
    private boolean useCommonLoadingAndRetry() {
        return mCommonLoadingAndRetryLayout != null && commonEmptyLayout != null;
    }

    protected void showDataViewCommon() {
        mContentContainer.setVisibility(View.VISIBLE);
        if (useCommonLoadingAndRetry()) {
            mCommonLoadingAndRetryLayout.setVisibility(View.GONE);
            commonEmptyLayout.setVisibility(View.GONE);
        }
    }

    protected void showLoadingViewCommon() {
        mContentContainer.setVisibility(View.GONE);
        if (useCommonLoadingAndRetry()) {
            mCommonLoadingAndRetryLayout.setVisibility(View.VISIBLE);
            mCommonLoadingAndRetryLayout.showLoading();
            commonEmptyLayout.setVisibility(View.GONE);
        }
    }

    protected void showRetryViewCommon() {
        mContentContainer.setVisibility(View.GONE);
        if (useCommonLoadingAndRetry()) {
            commonEmptyLayout.setVisibility(View.GONE);
            mCommonLoadingAndRetryLayout.setVisibility(View.VISIBLE);
            // Hides only the loading child inside the shared layout, so its retry part is what
            // remains visible.
            mCommonLoadingAndRetryLayout.getLoadingView().setVisibility(View.GONE);
        }
    }
    /**
     * Private, so subclasses reach this state only through showEmptyView.
     */
    private void showEmptyViewCommon() {
        mContentContainer.setVisibility(View.GONE);
        if (useCommonLoadingAndRetry()) {
            commonEmptyLayout.setVisibility(View.VISIBLE);
            mCommonLoadingAndRetryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRetryView(){
        showRetryViewCommon();
    }

    @Override
    public void showFirstLoading() {
        // Dispatches to the runtime showLoadingView, so a subclass override of showLoadingView
        // runs here.
        showLoadingView();
    }

    @Override
    public void showDataView() {
        showDataViewCommon();

    }

    @Override
    public void showLoadingView() {
        showLoadingViewCommon();

    }

    @Override
    public void showEmptyView() {
        showEmptyViewCommon();
    }

    @Override
    public void setEmptyInfo(int emptyTitleRes, int emptyDescRes, int iconRes, int btnRes, int emptyBtnTextRes) {
        if(useCommonLoadingAndRetry()){
            // The arguments are reordered: showEmpty takes the icon first, then the title and
            // description.
            commonEmptyLayout.showEmpty(iconRes, emptyTitleRes, emptyDescRes);
            commonEmptyLayout.setActionButton(btnRes, emptyBtnTextRes);
        }
    }

    @Override
    public View getDataView() {
        return mContentContainer;
    }

    @Override
    public View getLoadingView() {
        return useCommonLoadingAndRetry() ? mCommonLoadingAndRetryLayout.getLoadingView() : null;
    }

    @Override
    public View getRetryView() {
        // Returns the retry hint part of the shared layout, or null when either layout is missing.
        return useCommonLoadingAndRetry() ? mCommonLoadingAndRetryLayout.getRetryHintLayout() : null;
    }

    @Override
    public void setRetryInfo(int errorStrRes, int iconRes) {
        if(useCommonLoadingAndRetry()){
            // The retry hint gets the error text and icon, with 0 as its middle argument.
            mCommonLoadingAndRetryLayout.showRetryHint(errorStrRes, 0, iconRes);
        }
    }

    @Override
    public void setLoadingInfo(int hintResId, int iconRes, boolean imgVisiable, boolean hintVisiable, boolean progressVisiable) {
        if (useCommonLoadingAndRetry()) {
            mCommonLoadingAndRetryLayout.setLoadingContent(hintResId, iconRes);
            mCommonLoadingAndRetryLayout.setLoadingPartsVisible(imgVisiable,hintVisiable,progressVisiable);
        }
    }
}
