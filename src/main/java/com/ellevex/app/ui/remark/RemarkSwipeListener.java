/*
 * Forwards a swipe-menu click on a remark row to the delegate's listener as a delete, using the
 * remark tagged on the row's item view.
 */
package com.ellevex.app.ui.remark;

import com.ellevex.app.widget.SideSlipLayout;
import com.ellevex.domain.model.Remark;

class RemarkSwipeListener extends SideSlipLayout.SimpleSwipeStateListener {

    final RemarkListDelegate.RemarkViewHolder viewHolder;
    final RemarkListDelegate delegate;

    RemarkSwipeListener(RemarkListDelegate.RemarkViewHolder remarkViewHolder, RemarkListDelegate remarkListDelegate) {
        this.viewHolder = remarkViewHolder;
        this.delegate = remarkListDelegate;
    }

    @Override
    public void onMenuClick() {
        // Does nothing while the delegate has no listener.
        if (delegate.listener != null) {
            delegate.listener.onRemarkDelete((Remark) viewHolder.itemView.getTag());
        }
    }
}
