/*
 * Extends the status contract with an error display, built entirely from string and drawable
 * resource ids, plus calls to show retry and hide it.
 */
package com.ellevex.app.ui.base.delegate.container;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

public interface ErrorStatusView extends StatusView {

  void showErrorState(@StringRes int titleResId, @StringRes int summaryResId,
    @DrawableRes int picResId, @DrawableRes int iconResId, @StringRes int retryTextResId);

  void showRetry();

  void hideError();
}
