package com.ellevex.app.ui.base.swip;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps a page and reports a rightward drag that starts at the left edge and ends past a third of
 * the width. The page follows the finger while dragging and springs back when the drag is too short.
 */
public class SwipeBackLayout extends FrameLayout {

  private final int edgeSize;
  private final int touchSlop;
  private Runnable onSwipeBack;
  private boolean enabled = true;
  private boolean tracking;
  private boolean dragging;
  private float downX;
  private float downY;

  public SwipeBackLayout(Context context) {
    super(context);
    edgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public static SwipeBackLayout wrap(View content, Runnable onSwipeBack) {
    SwipeBackLayout layout = new SwipeBackLayout(content.getContext());
    layout.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    layout.onSwipeBack = onSwipeBack;
    return layout;
  }

  public void setSwipeBackEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isSwipeBackEnabled() {
    return enabled;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!enabled) {
      return false;
    }
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        tracking = downX <= edgeSize;
        dragging = false;
        break;
      case MotionEvent.ACTION_MOVE:
        // Taken over only for a mostly horizontal rightward move from the edge.
        float dx = ev.getX() - downX;
        if (tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
          dragging = true;
        }
        break;
      default:
        tracking = false;
        break;
    }
    return dragging;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (!dragging) {
      return super.onTouchEvent(ev);
    }
    View content = getChildAt(0);
    float dx = Math.max(0, ev.getX() - downX);
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        if (content != null) {
          content.setTranslationX(dx);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        dragging = false;
        tracking = false;
        if (content != null) {
          content.setTranslationX(0);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f && onSwipeBack != null) {
          onSwipeBack.run();
        }
        break;
      default:
        break;
    }
    return true;
  }
}
