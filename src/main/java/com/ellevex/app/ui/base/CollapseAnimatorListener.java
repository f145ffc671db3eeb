/*
 * Drives the collapse of the tabbed view in ScrollActivity. When the animation starts it shows the
 * content view, resets the arrow, and over 300 ms fades the header in while fading the tab strip
 * and pager out. When it ends, the tab strip and expand button are removed and the pager is
 * hidden. It shares state with ExpandAnimatorListener through the activity's flexibleScale field.
 */
package com.ellevex.app.ui.base;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

class CollapseAnimatorListener implements Animator.AnimatorListener {
  CollapseAnimatorListener(ScrollActivity activity) {
    this.activity = activity;
  }
  final ScrollActivity activity;
  @Override
  public void onAnimationStart(Animator animation) {
    // If the tab strip is not fully translated by headerHeight minus tabHeight, its current
    // translation is saved in flexibleScale for the next expand to resume from, and the header is
    // moved back to 0.
    if (ViewHelper.getTranslationY(activity.tabStrip) != activity.headerHeight - activity.tabHeight) {
      activity.flexibleScale = ViewHelper.getTranslationY(activity.tabStrip);
      activity.updateHeader(0, true);
    }
    activity.contentView.setVisibility(View.VISIBLE);
    activity.restoreArrow(true, 0.0F);
    ViewPropertyAnimator.animate(activity.headerView).alpha(1.0F).setDuration(300L).start();
    ViewPropertyAnimator.animate(activity.tabStrip).alpha(0.0F).setDuration(300L).start();
    ViewPropertyAnimator.animate(activity.viewPager).alpha(0.0F).setDuration(300L).start();
  }

  @Override public void onAnimationEnd(Animator animation) {
    activity.tabStrip.setVisibility(View.GONE);
    activity.expandButton.setVisibility(View.GONE);
    // INVISIBLE keeps the pager's layout space, while the tab strip and button are set to GONE and
    // give up theirs.
    activity.viewPager.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAnimationCancel(Animator animation) {}

  @Override
  public void onAnimationRepeat(Animator animation) {}
}
