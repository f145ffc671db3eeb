/*
 * Drives the expand of the tabbed view in ScrollActivity, the reverse of CollapseAnimatorListener.
 * When the animation starts it restores the header position and arrow rotation, shows the tab
 * strip, pager and expand button, and over 300 ms fades the header out and the tabs and pager in.
 * When it ends, it clears the saved partial collapse, hides the content view and calls
 * onHeaderClick.
 */
package com.ellevex.app.ui.base;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

class ExpandAnimatorListener implements Animator.AnimatorListener {
  ExpandAnimatorListener(ScrollActivity activity) {
    this.activity = activity;
  }

  final ScrollActivity activity;

  @Override public void onAnimationStart(Animator animation) {
    // Resumes from a partial collapse. With headerHeight 300, tabHeight 100 and flexibleScale 50,
    // the header moves to 150, and the arrow value is getFloat(-150 + 200, 0, 200) / 200, which is
    // 0.25.
    if (activity.flexibleScale != 0.0F) {
      activity.updateHeader((int) (activity.headerHeight - activity.tabHeight - activity.flexibleScale), true);
      activity.rotateArrow(true, ScrollUtils.getFloat(-(int) (activity.headerHeight - activity.tabHeight - activity.flexibleScale) + activity.headerHeight - activity.tabHeight, 0.0F,
          activity.headerHeight - activity.tabHeight)
          / (activity.headerHeight - activity.tabHeight));
    } else if (activity.currentFragment() != null && activity.currentFragment().onShown() != 0) {
      activity.updateHeader(activity.currentFragment().onShown(), true);
    } else {
      activity.rotateArrow(true, 1.0F);
    }
    activity.expandButton.setVisibility(View.VISIBLE);
    activity.tabStrip.setVisibility(View.VISIBLE);
    activity.viewPager.setVisibility(View.VISIBLE);

    ViewPropertyAnimator.animate(activity.headerView).alpha(0.0F).setDuration(300L).start();
    ViewPropertyAnimator.animate(activity.tabStrip).alpha(1.0F).setDuration(300L).start();
    ViewPropertyAnimator.animate(activity.viewPager).alpha(1.0F).setDuration(300L).start();
  }

  @Override public void onAnimationEnd(Animator animation) {
    // Cleared so that a later expand does not reuse a stale partial-collapse offset.
    activity.flexibleScale = 0.0F;
    activity.contentView.setVisibility(View.INVISIBLE);
    activity.onHeaderClick();
  }

  @Override
  public void onAnimationCancel(Animator animation) {}

  @Override
  public void onAnimationRepeat(Animator animation) {}
}
