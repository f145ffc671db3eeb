/*
 * Extends the loading and retry contract with a data view and an empty view: one setter configures
 * the empty state's text and images, and two show methods switch between them.
 */
package com.ellevex.app.ui.base.delegate.api;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

public interface CommonViewContainerApi extends LoadingAndRetryApi {
    void setEmptyInfo(@StringRes int message, @StringRes int title, @DrawableRes int image, @DrawableRes int actionImage, @StringRes int actionText);

    View getDataView();

    void showDataView();

    void showEmptyView();
}
