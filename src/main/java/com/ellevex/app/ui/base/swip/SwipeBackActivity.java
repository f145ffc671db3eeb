package com.ellevex.app.ui.base.swip;

import android.view.MotionEvent;

import com.ellevex.app.ui.base.BaseActivity;

/**
 * Activity that closes on a rightward swipe from the left screen edge, as the back key would.
 * Screens that must not be left this way turn it off with setSwipeBackEnabled(false).
 */
public abstract class SwipeBackActivity extends BaseActivity {

  private boolean swipeBackEnabled = true;
  private boolean fromEdge;
  private float downX;
  private float downY;

  public void setSwipeBackEnabled(boolean enable) {
    swipeBackEnabled = enable;
  }

  /**
   * Watches the gesture without consuming it, so the views below still get every event. A
   * finished swipe goes through onBackPressed, so fragments can still handle it first.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean handled = super.dispatchTouchEvent(ev);
    if (!swipeBackEnabled) {
      return handled;
    }
    int edge = (int) (24 * getResources().getDisplayMetrics().density);
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downX = ev.getX();
        downY = ev.getY();
        fromEdge = downX <= edge;
        break;
      case MotionEvent.ACTION_UP:
        float dx = ev.getX() - downX;
        int width = getWindow().getDecorView().getWidth();
        if (fromEdge && dx > width / 3f && dx > Math.abs(ev.getY() - downY)) {
          fromEdge = false;
          onBackPressed();
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        fromEdge = false;
        break;
      default:
        break;
    }
    return handled;
  }
}
