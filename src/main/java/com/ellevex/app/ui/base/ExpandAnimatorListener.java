package com.ellevex.app.ui.base;

import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ScrollUtils;

class ExpandAnimatorListener implements b.d.a.a_2.a_3 {
  ExpandAnimatorListener(ScrollActivity activity) {
    this.activity = activity;
  }

  final ScrollActivity activity;

  @Override public void c(b.d.a.a_2 animation) {
    // A nonzero flexibleScale restores the position stored at collapse, together with the matching
    // arrow fraction. With headerHeight 200, tabHeight 50 and flexibleScale 60, the header goes to
    // 90 and the arrow gets (-90 + 150) / 150 = 0.4, clamped into 0..1.
    if (activity.flexibleScale != 0.0F) {
      activity.updateHeader((int) (activity.headerHeight - activity.tabHeight - activity.flexibleScale), true);
      activity.rotateArrow(true, ScrollUtils.getFloat(-(int) (activity.headerHeight - activity.tabHeight - activity.flexibleScale) + activity.headerHeight - activity.tabHeight, 0.0F,
          activity.headerHeight - activity.tabHeight)
          / (activity.headerHeight - activity.tabHeight));
    } else if (activity.currentFragment() != null && activity.currentFragment().onShown() != 0) {
      // Otherwise a nonzero onShown() offset from the current page is used. Only when neither
      // applies is the arrow set fully to 1.
      activity.updateHeader(activity.currentFragment().onShown(), true);
    } else {
      activity.rotateArrow(true, 1.0F);
    }
    activity.expandButton.setVisibility(View.VISIBLE);
    activity.tabStrip.setVisibility(View.VISIBLE);
    activity.viewPager.setVisibility(View.VISIBLE);

    b.d.c.b_2.a(activity.headerView).a(0.0F).a(300L).b();
    b.d.c.b_2.a(activity.tabStrip).a(1.0F).a(300L).b();
    b.d.c.b_2.a(activity.viewPager).a(1.0F).a(300L).b();
  }

  @Override public void d(b.d.a.a_2 animation) {
    // Clears the stored position so the next expansion does not reuse it.
    activity.flexibleScale = 0.0F;
    activity.contentView.setVisibility(View.INVISIBLE);
    activity.onHeaderClick();
  }

  @Override
  public void a(b.d.a.a_2 animation) {}

  @Override
  public void b(b.d.a.a_2 animation) {}
}
