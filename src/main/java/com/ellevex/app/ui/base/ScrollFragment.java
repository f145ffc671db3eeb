/*
 * Base for list fragments whose delegate owns an observable RecyclerView. It saves a scroll offset
 * in the fragment arguments and, once the delegate exists, restores it after the next layout. Each
 * scroll change runs a load-more check and is reported to the host activity when that activity
 * implements ScrollChangedCallBack. A tab height is kept for ScrollActivity, which reads it
 * through onShown. restoreActivityTabs and applyTabHeight cast the host to ScrollActivity, so they
 * need that host.
 */
package com.ellevex.app.ui.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.ellevex.app.ui.base.delegate.HeaderListDelegate;
import com.ellevex.app.ui.base.delegate.ListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateFragment;

public abstract class ScrollFragment<V extends HeaderListDelegate, VC extends ListDelegate.ListCallback>
    extends DelegateFragment<V, VC> implements ObservableScrollViewCallbacks {

  /**
   * Negative values are ignored. Otherwise the arguments are replaced by a new Bundle that holds
   * only ARG_SCROLL_Y, so any earlier arguments are lost.
   */
  public void saveScrollY(final int scrollY) {
    if (scrollY < 0) {
      return;
    }
    Bundle arguments = new Bundle();
    arguments.putInt("ARG_SCROLL_Y", scrollY);
    setArguments(arguments);
  }

  /**
   * Assumes rows of equal height. With fixedHeaderHeight 200 and scrollY 150, it scrolls to
   * position 0 with offset 150. With scrollY 500 and a first child 120 px high, 500 / 120 gives
   * position 4 and 500 % 120 gives offset 20. It does nothing until the list has laid out at least
   * one child.
   */
  public void restoreScrollPosition(final int scrollY, final int fixedHeaderHeight) {
    final ObservableRecyclerView recyclerView = getDelegate().getRecyclerView();
    if (recyclerView == null) {
      return;
    }
    View firstVisibleChild = recyclerView.getChildAt(0);
    if (firstVisibleChild != null) {
      int baseHeight = fixedHeaderHeight;
      int position = 0;
      int offset = scrollY;
      if (baseHeight < scrollY) {
        baseHeight = firstVisibleChild.getHeight();
        position = scrollY / baseHeight;
        offset = scrollY % baseHeight;
      }
      RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
      if (lm != null && lm instanceof LinearLayoutManager) {
        ((LinearLayoutManager) lm).scrollToPositionWithOffset(position, -offset);
      }
    }
  }

  /**
   * Runs on every scroll change and once after delegate creation. It checks load-more and, when
   * the activity is a ScrollChangedCallBack, hands it scrollY.
   */
  protected void notifyScrollChanged(int scrollY) {
    getDelegate().getHeaderHeight();
    // Load-more is checked on every reported scroll, including the first notification made from
    // onDelegateCreated.
    getDelegate().checkLoadMore();
    if (getActivity() instanceof ScrollChangedCallBack) {
      ScrollChangedCallBack parentActivity = (ScrollChangedCallBack) getActivity();
      if (parentActivity != null) {
        parentActivity.onScrollChanged(
            scrollY,
            getDelegate().getRecyclerView());
      }
    }
  }

  /**
   * Height the tabs take for this page. It is reported to ScrollActivity through onShown and
   * applyTabHeight.
   */
  protected int tabHeight = 0;
  public void setTabHeight(int tabHeight) {
    this.tabHeight = tabHeight;
  }

  /**
   * Returns 0 when the delegate reports it is empty, otherwise tabHeight. ExpandAnimatorListener
   * moves the header only when this is non-zero.
   */
  public int onShown() {
    return onHidden() ? 0 : tabHeight;
  }

  public void restoreActivityTabs() {
    ScrollActivity atv = (ScrollActivity) getActivity();
    atv.resetScroll();
  }

  protected void applyTabHeight() {
    ScrollActivity atv = (ScrollActivity) getActivity();
    atv.onTabScrolled(tabHeight);
  }

  @Override
  public final void onDownMotionEvent() {

  }

  @Override
  public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    notifyScrollChanged(scrollY);
  }

  @Override
  public final void onUpOrCancelMotionEvent(ScrollState scrollState) {

  }

  /**
   * Returns null before the delegate exists.
   */
  protected ObservableRecyclerView createEventListener() {
    if (getDelegate() == null) return null;
    return getDelegate().getRecyclerView();
  }

  /**
   * Mirrors the delegate's empty state.
   */
  public boolean onHidden() {
    return getDelegate().isEmpty2();
  }

  @Override
  public void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  /**
   * With a saved offset, the restore waits for the next global layout, because the RecyclerView
   * has no measured rows before then, but the activity is told the saved scrollY at once. Without
   * one, it is told 0. Scroll callbacks are registered last, so live scroll events start only
   * after this first notification.
   */
  @Override
  protected void onDelegateCreated() {
    super.onDelegateCreated();

    Bundle args = getArguments();
    if (args != null && args.containsKey("ARG_SCROLL_Y")) {
      final int scrollY = args.getInt("ARG_SCROLL_Y", 0);
      ScrollUtils.addOnGlobalLayoutListener(createEventListener(), new ScrollOffsetRunnable(this, scrollY));
      notifyScrollChanged(scrollY);
    } else {
      notifyScrollChanged(0);
    }
    getDelegate().setScrollCallbacks(this);
  }

}
