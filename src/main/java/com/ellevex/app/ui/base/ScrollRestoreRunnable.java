/*
 * Runnable that moves ScrollActivity's header back to 0 by calling updateHeader with false as the
 * second argument, where the animators pass true.
 */
package com.ellevex.app.ui.base;

class ScrollRestoreRunnable implements Runnable {

  ScrollRestoreRunnable(ScrollActivity activity) {
    this.activity = activity;
  }

  final ScrollActivity activity;

  @Override public void run() {
    activity.updateHeader(0, false);
  }
}
