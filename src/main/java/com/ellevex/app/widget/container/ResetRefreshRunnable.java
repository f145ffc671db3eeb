/*
 * Posted by SwipeStateDelegate.hideError to stop the refresh spinner on a later turn of the
 * message loop. It skips delegates built without a SwipeRefreshLayout.
 */
package com.ellevex.app.widget.container;

class ResetRefreshRunnable implements Runnable {

  final SwipeStateDelegate delegate;

  ResetRefreshRunnable(SwipeStateDelegate delegate) {
    this.delegate = delegate;
  }

  @Override public void run() {
    // Without this check, a delegate built through the protected constructor would throw here.
    if (delegate.swipeRefreshLayout == null) {
      return;
    }
    delegate.swipeRefreshLayout.setRefreshing(false);
  }
}
