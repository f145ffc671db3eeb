package com.ellevex.app.ui.resumetag;

import android.support.v4.view.ViewPager;

/**
 * Remembers the selected filter page, so showFilters can return to it when new filters arrive.
 */
class FilterPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ResumeFilterPagerFragment owner;

    FilterPageChangeListener(ResumeFilterPagerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        owner.currentPage = position;
    }
}
