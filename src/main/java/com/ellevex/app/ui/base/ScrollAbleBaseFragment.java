/*
 * Base fragment for screens whose content scrolls in an ObservableRecyclerView and whose scroll
 * position is reported to the hosting activity. A starting scroll offset can be passed through the
 * arguments bundle. When the view delegate is bound, that offset is applied once layout has run
 * and is also forwarded to the activity. The fragment then registers itself for scroll callbacks,
 * and each of them is forwarded the same way. Helper methods restore a scroll position from a
 * pixel value and move the host's tab bar.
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
import com.ellevex.app.ui.base.delegate.MultiItemlistWrapperDelegate;
import com.ellevex.app.ui.base.delegate.ScrollAbleBaseFramentDelegate;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;

/**
 * 滑动主页Fragment基类
 */
public abstract class ScrollAbleBaseFragment<V extends ScrollAbleBaseFramentDelegate, VC extends MultiItemlistWrapperDelegate.MultiItemlistWrapperDelegateCallback> extends BaseFragmentPresenter<V, VC> implements ObservableScrollViewCallbacks {

    /**
     * Arguments key holding the initial scroll offset in pixels, read back in onBindViewDelegate.
     */
    public static final String ARG_SCROLL_Y = "ARG_SCROLL_Y";

    /**
     * Stored height passed to translateTabToOrg; getTabHeight reports 0 instead while the delegate
     * is empty.
     */
    protected int tabHeight = 0;

    /**
     * Negative values are ignored and leave any earlier arguments untouched; otherwise the
     * arguments are replaced by a new bundle that holds only ARG_SCROLL_Y.
     */
    public void setArguments(int scrollY) {
        if (scrollY >= 0) {
            Bundle args = new Bundle();
            args.putInt(ARG_SCROLL_Y, scrollY);
            setArguments(args);
        }
    }

    /**
     * Turns a pixel scroll into a row position plus an offset, assuming every row is as tall as
     * the first visible child. For example, scrollY 250 with a child height of 100 and a threshold
     * of 150 gives position 2 and offset 50. If scrollY does not exceed the threshold, position
     * stays 0 and the whole value is used as the offset. Nothing happens when the recycler view or
     * its first child is absent, or when the layout manager is not linear.
     */
    public void setScrollY(int scrollY, int threshold) {
        ObservableRecyclerView recyclerView = getViewDelegate().getRecyclerView();
        if (recyclerView != null) {
            View firstVisibleChild = recyclerView.getChildAt(0);
            if (firstVisibleChild != null) {
                int offset = scrollY;
                int position = 0;
                if (threshold < scrollY) {
                    int baseHeight = firstVisibleChild.getHeight();
                    position = scrollY / baseHeight;
                    offset = scrollY % baseHeight;
                }
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm != null && lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).
                            scrollToPositionWithOffset(position, -offset);
                }
            }
        }
    }

    protected void updateFlexibleSpace(int scrollY) {

        getViewDelegate().getFlexibleSpaceImageHeight();
        getViewDelegate().getBackgroundView();
        // The scroll is forwarded only when the host activity implements ScrollChangedCallBack;
        // otherwise it goes nowhere.
        if (getActivity() instanceof ScrollChangedCallBack) {
            ScrollChangedCallBack parentActivity = (ScrollChangedCallBack) getActivity();
            if (parentActivity != null) {
                parentActivity.onScrollChanged(scrollY, getViewDelegate().getRecyclerView());
            }
        }
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public int getTabHeight() {
        return isEmpty() ? 0 : tabHeight;
    }

    /**
     * Both tab helpers cast the activity without checking, so the host must be a ScrollActivity;
     * the restoring helper passes the stored tabHeight.
     */
    protected void setTranslateTabTo0() {
        ScrollActivity activity = (ScrollActivity) getActivity();
        activity.translateTabTo0();
    }

    protected void setTranslastTabToOrg() {
        ScrollActivity activity = (ScrollActivity) getActivity();
        activity.translateTabToOrg(tabHeight);
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        updateFlexibleSpace(scrollY);
    }

    /**
     * Declared final with empty bodies, so subclasses cannot react to touch down or up events
     * through these callbacks.
     */
    @Override
    public final void onDownMotionEvent() {
    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    protected ObservableRecyclerView getScrollable() {
        return getViewDelegate() == null ? null : getViewDelegate().getRecyclerView();
    }

    /**
     * Needs a bound view delegate; getScrollable, unlike this method, tolerates a null delegate.
     */
    public boolean isEmpty() {
        return getViewDelegate().isEmpty();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onBindViewDelegate() {
        super.onBindViewDelegate();
        // This step runs here rather than in onCreate because the recycler view must already
        // exist.
        final Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_SCROLL_Y)) {
            final int scrollY = args.getInt(ARG_SCROLL_Y, 0);
            // The scroll waits for the global layout so that children have been measured. It
            // always targets position 0 with an offset of scrollY modulo the flexible space image
            // height; for example, 700 with a height of 300 shifts item 0 up by 100.
            ScrollUtils.addOnGlobalLayoutListener(getScrollable(), new Runnable() {
                @Override
                public void run() {
                    int offset = scrollY % getViewDelegate().getFlexibleSpaceImageHeight();
                    RecyclerView.LayoutManager lm = getScrollable().getLayoutManager();
                    if (lm != null && lm instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) lm).scrollToPositionWithOffset(0, -offset);
                    }
                }
            });
            // The activity is told the restored offset at once, before the layout listener runs;
            // without arguments it is told 0.
            updateFlexibleSpace(scrollY);
        } else {
            updateFlexibleSpace(0);
        }
        // Registration comes last, so scroll callbacks start only after the initial offset
        // handling is queued.
        getViewDelegate().setObservableScrollViewCallbacks(this);
    }

}
