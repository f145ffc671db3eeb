/*
 * Switches which of three views is visible: the data view, the empty layout or the
 * loading-and-retry layout. The ErrorStatusView methods forward to protected helpers: hideContent
 * → showContent → showLoading, hideError → showData, and showRetry → showEmpty. If either layout
 * is null, only the data view is toggled, the message and state methods do nothing, and
 * getStateView returns null. Subclasses override these entry points and reuse the helpers.
 */
package com.ellevex.app.widget.container;

import android.support.annotation.NonNull;
import android.view.View;

import com.ellevex.app.ui.base.delegate.container.ErrorStatusView;
import com.ellevex.app.widget.CommonEmptyLayout;
import com.ellevex.app.widget.CommonLoadingAndRetryLayout;

public class BaseStateDelegate implements ErrorStatusView {

  /**
   * Must be non-null, because every visibility helper touches it without checking.
   */
  protected View dataView;
  protected CommonEmptyLayout emptyLayout;
  protected CommonLoadingAndRetryLayout loadingLayout;

  public BaseStateDelegate(@NonNull View dataView, CommonEmptyLayout commonEmptyLayout,
      CommonLoadingAndRetryLayout commonLoadingAndRetryLayout) {
    this.dataView = dataView;
    this.emptyLayout = commonEmptyLayout;
    this.loadingLayout = commonLoadingAndRetryLayout;
  }

  /**
   * Both layouts are needed before either is touched. Passing only one behaves as if neither were
   * given.
   */
  private boolean hasLayouts() {
    return (loadingLayout != null && emptyLayout != null);
  }

  protected void showData() {
    this.dataView.setVisibility(View.VISIBLE);
    if (hasLayouts()) {
      this.loadingLayout.setVisibility(View.GONE);
      this.emptyLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Besides making the loading layout visible, this also calls its showLoading, so it leaves any
   * retry hint it showed before.
   */
  protected void showLoading() {
    this.dataView.setVisibility(View.GONE);
    if (hasLayouts()) {
      this.loadingLayout.setVisibility(View.VISIBLE);
      this.loadingLayout.showLoading();
      this.emptyLayout.setVisibility(View.GONE);
    }
  }

  private void showEmpty() {
    this.dataView.setVisibility(View.GONE);
    if (hasLayouts()) {
      this.emptyLayout.setVisibility(View.VISIBLE);
      this.loadingLayout.setVisibility(View.GONE);
    }
  }

  @Override public void hideContent() {
    showContent();
  }

  @Override public void hideError() {
    showData();
  }

  @Override public void showContent() {
    showLoading();
  }

  @Override public void showRetry() {
    showEmpty();
  }

  /**
   * Only fills the empty layout's icon, texts and action button; it does not make that layout
   * visible. Call showRetry for that.
   */
  @Override
  public void showErrorState(int text, int subTitle, int icon, int buttonRes, int buttonText) {
    if (hasLayouts()) {
      this.emptyLayout.showEmpty(icon, text, subTitle);
      this.emptyLayout.setActionButton(buttonRes, buttonText);
    }
  }

  @Override public View getStateView() {
    if (hasLayouts()) {
      return this.loadingLayout.getRetryHintLayout();
    }
    return null;
  }

  @Override public void showMessage(int text, int icon) {
    if (hasLayouts()) {
      // The 0 fills the middle argument of showRetryHint, between the text and the icon.
      this.loadingLayout.showRetryHint(text, 0, icon);
    }
  }

  @Override public void showState(int parts, int icon, boolean iconVisibile, boolean textVisibile,
      boolean progressVisible) {
    if (hasLayouts()) {
      this.loadingLayout.setLoadingContent(parts, icon);

      this.loadingLayout.setLoadingPartsVisible(iconVisibile, textVisibile, progressVisible);
    }
  }

}
