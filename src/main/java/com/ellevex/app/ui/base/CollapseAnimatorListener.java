package com.ellevex.app.ui.base;

import android.view.View;

class CollapseAnimatorListener implements b.d.a.a_2.a_3 {
  CollapseAnimatorListener(ScrollActivity activity) {
    this.activity = activity;
  }
  final ScrollActivity activity;
  @Override
  public void c(b.d.a.a_2 animation) {
    // When the value read from tabStrip differs from headerHeight - tabHeight, it is kept in
    // flexibleScale and the header is reset to offset 0.
    if (b.d.c.a_2.a(activity.tabStrip) != activity.headerHeight - activity.tabHeight) {
      activity.flexibleScale = b.d.c.a_2.a(activity.tabStrip);
      activity.updateHeader(0, true);
    }
    // Content is shown again while the header, tabs and pager are animated over 300 ms.
    activity.contentView.setVisibility(View.VISIBLE);
    activity.restoreArrow(true, 0.0F);
    b.d.c.b_2.a(activity.headerView).a(1.0F).a(300L).b();
    b.d.c.b_2.a(activity.tabStrip).a(0.0F).a(300L).b();
    b.d.c.b_2.a(activity.viewPager).a(0.0F).a(300L).b();
  }

  @Override public void d(b.d.a.a_2 animation) {
    activity.tabStrip.setVisibility(View.GONE);
    activity.expandButton.setVisibility(View.GONE);
    activity.viewPager.setVisibility(View.INVISIBLE);
  }

  @Override
  public void a(b.d.a.a_2 animation) {}

  @Override
  public void b(b.d.a.a_2 animation) {}
}
