/*
 * Posted by SwipeStateDelegate.showRetry to stop the refresh spinner on a later turn of the
 * handler's message loop. It does nothing when the delegate has no SwipeRefreshLayout.
 */
package com.ellevex.app.widget.container;

class HideRefreshRunnable implements Runnable {

  final SwipeStateDelegate delegate;

  HideRefreshRunnable(SwipeStateDelegate delegate) {
    this.delegate = delegate;
  }

  @Override public void run() {
    // The protected SwipeStateDelegate constructor leaves swipeRefreshLayout null, so this guard
    // is needed.
    if (delegate.swipeRefreshLayout == null) {
      return;
    }
    delegate.swipeRefreshLayout.setRefreshing(false);
  }
}
