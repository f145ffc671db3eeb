/*
 * Forwards ViewPager page events to a CircleIndicator, choosing the event by the indicator's mode:
 * in SOLO mode the indicator jumps on page selection, otherwise it tracks every scroll frame.
 */
package com.ellevex.app;

import android.support.v4.view.ViewPager;

/**
 * 处理pager 改变
 */
class CircleIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {

	final CircleIndicator indicator;

	CircleIndicatorPageListener(CircleIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		if (indicator.indicatorMode == CircleIndicator.IndicatorMode.SOLO) {
			// An offset of 0 snaps straight onto the selected page with no partial slide.
			indicator.moveIndicator(position, 0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		super.onPageScrolled(position, positionOffset, positionOffsetPixels);
		if (indicator.indicatorMode != CircleIndicator.IndicatorMode.SOLO) {
			indicator.moveIndicator(position, positionOffset);
		}
	}
}
