/*
 * Contract for a view that can show loading and retry states: setters configure their text, images
 * and progress display, getters return the views, and show methods switch to a state.
 */
package com.ellevex.app.ui.base.delegate.api;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

public interface LoadingAndRetryApi {

    void setLoadingInfo(@StringRes int title, @StringRes int message, boolean showImage, boolean showText, boolean progress);

    void setRetryInfo(@StringRes int message, @DrawableRes int image);

    View getLoadingView();

    View getRetryView();

    void showFirstLoading();

    void showLoadingView();

    void showRetryView();
}
