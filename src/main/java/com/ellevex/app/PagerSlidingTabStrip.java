/*
 * Shows a tab per page title of a ViewPager's adapter and draws a bar under the current tab that
 * follows the pager as it scrolls. setViewPager must be called after the adapter is set; it
 * registers PageListener and builds the tabs. PageListener stores the position and scroll
 * fraction, redraws, scrolls the strip to the selected tab, and forwards every event to any
 * delegate listener. onDraw reads the stored position and fraction to place the bar.
 */
package com.ellevex.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of tab titles taken from a ViewPager's adapter, with a bar under the current tab that follows
 * the pager while it scrolls. A tab click selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	ViewPager pager;
	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private final int tabPadding;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private final PageListener pageListener = new PageListener();
	private int currentPosition;
	private float currentPositionOffset;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets the weighted tabs stretch across the whole width when they fit on screen.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and the bar is drawn in onDraw, so without this no
		// bar would appear.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		float density = getResources().getDisplayMetrics().density;
		// Sizes scale with screen density: at density 2 the bar is 4 px tall and each tab has 24
		// px of side padding.
		indicatorHeight = (int) (2 * density);
		tabPadding = (int) (12 * density);
		indicatorPaint.setColor(Color.WHITE);
	}

	/**
	 * The pager's adapter must be set first; its page titles become the tabs.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// Removing the listener first keeps it registered only once when setViewPager is called
		// again with the same pager.
		pager.removeOnPageChangeListener(pageListener);
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	/**
	 * Page changes seen by the strip are passed on to this listener.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	/**
	 * Rebuilds the tabs from the adapter's current titles.
	 */
	public void notifyDataSetChanged() {
		if (pager == null) {
			return;
		}
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setTextColor(Color.WHITE);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			// A width of 0 with weight 1 gives every tab an equal share of the container's width.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		// Syncs the bar with the pager's current page after a rebuild, so it does not keep a stale
		// index.
		currentPosition = pager.getCurrentItem();
		currentPositionOffset = 0f;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		// Guards against an index past the last tab, for example when the adapter shrank and the
		// tabs were rebuilt.
		if (count == 0 || currentPosition >= count) {
			return;
		}
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		// Between two pages the bar slides toward the next tab by the scroll fraction.
		if (currentPositionOffset > 0f && currentPosition < count - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			// Linear blend of the two tabs' edges: if the current tab's left is 0, the next tab's
			// left is 200 and the offset is 0.25, the bar starts at 50.
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		int height = getHeight();
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}

	private void scrollToChild(int position) {
		View child = tabsContainer.getChildAt(position);
		if (child != null) {
			// Centres the tab: a tab at left 300 and 100 wide in a 400-wide strip scrolls to 150.
			smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			invalidate();
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			scrollToChild(position);
			if (delegatePageListener != null) {
				delegatePageListener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// When scrolling stops, the bar snaps onto the current page with no leftover
				// fraction.
				currentPosition = pager.getCurrentItem();
				currentPositionOffset = 0f;
				invalidate();
			}
			if (delegatePageListener != null) {
				delegatePageListener.onPageScrollStateChanged(state);
			}
		}
	}
}
