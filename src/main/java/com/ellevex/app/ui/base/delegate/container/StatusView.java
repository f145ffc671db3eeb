/*
 * Contract for a view that can replace its content with a status display built from resource ids
 * and flags, put the content back, and expose that status view.
 */
package com.ellevex.app.ui.base.delegate.container;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

public interface StatusView {


  void showState(@StringRes int msgText,
    @StringRes int summaryResId,
    boolean hasAnim,
    boolean hasRetry,
    boolean hasErrorPic);

  void showMessage(@StringRes int message, @DrawableRes int iconResId);


  void showContent();

  void hideContent();


  View getStateView();


}
