/*
 * Tracks scrolling to keep last-item visibility flags and to ask the owner's controller for the
 * next page. Each callback first calls the owner's own hook. Load-more is checked when scrolling
 * settles to idle and, while it is enabled, on every scroll step. checkLoadMore disables loading
 * more before calling onLoadMore, so the owner must re-enable it afterwards.
 */
package com.ellevex.app.ui.base.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScrollListener extends RecyclerView.OnScrollListener {

    final AbsCommonListWrapperDelegate owner;

    boolean lastItemVisible;
    boolean lastItemFullyVisible;

    ScrollListener(AbsCommonListWrapperDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        owner.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkLoadMore(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        owner.onScrolled(recyclerView, dx, dy);
        // With 10 items, a last visible position of 9 gives lastItemVisible true, 8 gives false,
        // and an empty list always gives false.
        if (owner.layoutManager instanceof LinearLayoutManager) {
            int lastItemFullyVisiblePosition = ((LinearLayoutManager) owner.layoutManager)
                    .findLastCompletelyVisibleItemPosition();
            int lastItemVisiblePosition = ((LinearLayoutManager) owner.layoutManager)
                    .findLastVisibleItemPosition();
            int itemCount = recyclerView.getLayoutManager().getItemCount();
            lastItemVisible = (itemCount > 0 && lastItemVisiblePosition >= itemCount - 1);
            lastItemFullyVisible = (itemCount > 0 && lastItemFullyVisiblePosition >= itemCount - 1);
        }
        if (owner.isLoadMoreEnabled()) {
            checkLoadMore(recyclerView);
        }
    }

    void checkLoadMore(RecyclerView recyclerView) {
        if (!owner.loadMoreEnabled || owner.noMoreData) {
            return;
        }

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Reads the second-to-last attached child: with 20 items, a position of 18 or more passes
        // the check, 17 returns early.
        View lastView = lm.getChildAt(lm.getChildCount() - 2);
        if (lastView != null) {
            int lastPosition = lm.getPosition(lastView);
            // 触发时机，至少在最后两条条目前出现时
            if (lastPosition < recyclerView.getAdapter().getItemCount() - 2) {
                return;
            }
            // Without a controller nothing is disabled, so the checks keep running.
            if (owner.listener4 != null) {
                // 暂停再次触发，直到 enableLoadMore 重新开启
                owner.disableLoadMore();
                owner.listener4.onLoadMore();
            }
        }
    }
}
