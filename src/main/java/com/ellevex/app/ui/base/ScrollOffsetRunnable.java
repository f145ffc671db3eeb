/*
 * Runs after layout to put the list back at a saved scroll offset. The list is kept at position 0
 * and shifted by scrollY modulo the delegate's header height. For example, scrollY 250 with a 200
 * px header gives an offset of 50, that is scrollToPositionWithOffset(0, -50). The scroll is only
 * applied when the layout manager is a LinearLayoutManager.
 */
package com.ellevex.app.ui.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ellevex.app.ui.base.delegate.HeaderListDelegate;

class ScrollOffsetRunnable implements Runnable {
  ScrollOffsetRunnable(ScrollFragment owner, int scrollY) {
    this.owner = owner;
    this.scrollY = scrollY;
  }
  final ScrollFragment owner;
  final int scrollY;

  @Override public void run() {
    int offset = scrollY % ((HeaderListDelegate) owner.getDelegate()).getHeaderHeight();
    RecyclerView.LayoutManager lm = owner.createEventListener().getLayoutManager();
    if (lm != null && lm instanceof LinearLayoutManager) {
      ((LinearLayoutManager) lm).scrollToPositionWithOffset(0, -offset);
    }
  }
}
