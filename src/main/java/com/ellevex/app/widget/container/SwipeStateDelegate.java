/*
 * Extends BaseStateDelegate with a SwipeRefreshLayout and a RecyclerView. The refresh spinner is
 * changed through runnables posted to a Handler instead of directly. showContent hides the data,
 * detaches the empty view from a FixedRecyclerView and starts the spinner. hideError shows the
 * data, reattaches the empty view, stops the spinner and clears loaded. showRetry shows the empty
 * layout and stops the spinner.
 */
package com.ellevex.app.widget.container;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellevex.app.ui.base.delegate.container.FullStatusView;
import com.ellevex.app.widget.CommonEmptyLayout;
import com.ellevex.app.widget.CommonLoadingAndRetryLayout;
import com.ellevex.app.widget.FixedRecyclerView;

public class SwipeStateDelegate extends BaseStateDelegate implements FullStatusView {

  SwipeRefreshLayout swipeRefreshLayout;
  private RecyclerView recyclerView;
  private boolean loaded;

  protected SwipeStateDelegate(View dataView, CommonEmptyLayout commonEmptyLayout,
      CommonLoadingAndRetryLayout commonLoadingAndRetryLayout) {
    super(dataView, commonEmptyLayout, commonLoadingAndRetryLayout);
  }

  public SwipeStateDelegate(View dataView, CommonEmptyLayout commonEmptyLayout,
      CommonLoadingAndRetryLayout commonLoadingAndRetryLayout, SwipeRefreshLayout mSwipeRefreshLayout,
      RecyclerView mListView) {
    this(dataView, commonEmptyLayout, commonLoadingAndRetryLayout);
    this.swipeRefreshLayout = mSwipeRefreshLayout;
    this.recyclerView = mListView;
    // Calls the base hideError, not the override. It only shows the data view and hides both
    // layouts, without binding the empty view or posting anything.
    super.hideError();
  }

  public SwipeRefreshLayout getSwipeRefreshLayout() {
    return swipeRefreshLayout;
  }

  @NonNull private Handler getHandler() {
    return handler;
  }

  /**
   * new Handler() binds to the Looper of the thread that builds this delegate. That thread must
   * have one, and posted runnables then run on it.
   */
  private Handler handler = new Handler();

  private void bindEmptyView() {
    View emptyView = getEmptyView();
    if (emptyView != null) {
      // The empty view is attached only when the list is a FixedRecyclerView. For other
      // RecyclerViews, the empty layout is shown only through showRetry.
      if (recyclerView instanceof FixedRecyclerView) {
        ((FixedRecyclerView) recyclerView).setEmptyView(emptyView);
      }
    }
  }

  private void unbindEmptyView() {
    View emptyView = getEmptyView();
    if (emptyView != null) {
      // It is hidden before detaching, so the empty layout is not left visible once the list stops
      // managing it.
      emptyView.setVisibility(View.GONE);
      if (recyclerView instanceof FixedRecyclerView) {
        ((FixedRecyclerView) recyclerView).setEmptyView(null);
      }
    }
  }

  @Override public void showRetry() {
    super.showRetry();
    getHandler().post(new HideRefreshRunnable(this));
  }

  @Override public void showContent() {
    unbindEmptyView();
    showLoading();
    getHandler().post(new ShowRefreshRunnable(this));
  }

  @Override public void hideContent() {
    // Only loadingLayout is checked here, unlike hasLayouts, so this works even when the empty
    // layout is null.
    if (this.loadingLayout == null) {
      return;
    }
    this.loadingLayout.setVisibility(View.VISIBLE);
    this.loadingLayout.showLoading();
  }

  @Override public void hideError() {
    showData();
    bindEmptyView();
    getHandler().post(new ResetRefreshRunnable(this));
    loaded = false;
  }

  public View getEmptyView() {
    // May return null, because the constructors accept a null empty layout. Both bind helpers
    // check for that.
    return this.emptyLayout;
  }

  /**
   * hideError sets this to false.
   */
  public boolean isLoaded() {
    return loaded;
  }
}
