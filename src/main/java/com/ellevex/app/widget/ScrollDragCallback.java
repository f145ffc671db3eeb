/*
 * ViewDragHelper callback for a FrameScrollView that lets only its contentView be dragged
 * vertically. The view is held between the top padding, the bottom of the container and maxOffset.
 * On release with some vertical speed, it settles at either maxOffset or 0. Each move asks the
 * scroll view to lay out again, and lastOffsetY is cleared after each settling slide.
 */
package com.ellevex.app.widget;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.ellevex.data.util.Logger;

class ScrollDragCallback extends ViewDragHelper.Callback {

  final FrameScrollView scrollView;

  ScrollDragCallback(FrameScrollView scrollView) {
    this.scrollView = scrollView;
  }

  @Override public boolean tryCaptureView(View child, int pointerId) {
    return child == scrollView.contentView;
  }

  @Override public int getViewVerticalDragRange(View child) {
    // A positive range lets ViewDragHelper treat vertical drags as possible. It is the container
    // height minus the secondaryView height.
    return scrollView.getMeasuredHeight() - scrollView.secondaryView.getMeasuredHeight();
  }

  @Override public int clampViewPositionVertical(View child, int top, int dy) {
    if (child == scrollView.contentView) {
      final int topBound = scrollView.getPaddingTop();
      final int bottomBound = scrollView.getMeasuredHeight() - child.getHeight();
      final int newTop = Math.min(Math.max(top, topBound), bottomBound);
      Logger.getInstance().log("clampViewPositionVertical----" + newTop);
      // maxOffset caps the drop even when the container's bottom bound would allow more. With a
      // bottom bound of 600 and maxOffset 400, a drag to 500 is held at 400.
      if (newTop > scrollView.maxOffset) {
        return scrollView.maxOffset;
      }
      return newTop;
    }
    // Any other child is pinned to top 0.
    return 0;
  }

  @Override public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
    scrollView.requestLayout();
  }

  //当用户放开view之后调用
  @Override public void onViewReleased(View releasedChild, float xvel, float yvel) {
    Logger.getInstance().log("onViewReleased" + yvel);
    // A release with zero vertical speed starts no slide, so the view stays where it was dropped.
    if (yvel != 0) {
      int finalTop;
      // The view slides to maxOffset if it ended above lastOffsetY or sits exactly at 0. Otherwise
      // it slides back to 0.
      if (scrollView.lastOffsetY - scrollView.contentView.getY() > 0
          || scrollView.contentView.getY() == 0) {
        finalTop = scrollView.maxOffset;
      } else {
        finalTop = 0;
      }
      scrollView.dragHelper.smoothSlideViewTo(releasedChild, releasedChild.getLeft(), finalTop);
      scrollView.lastOffsetY = 0;
      // The slide only advances when the view is redrawn, so a redraw is requested after starting
      // it.
      scrollView.postInvalidate();
    }
  }
}
