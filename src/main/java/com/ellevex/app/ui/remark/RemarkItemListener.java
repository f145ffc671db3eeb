/*
 * Controller for the remark list that turns row events into calls on RemarkFragment. A delete goes
 * either to the server action or, for type 2 rows, straight to the delegate. A click opens search
 * or a resume, and a refresh reloads with the fragment's shared request. Retry and load-more do
 * nothing.
 */
package com.ellevex.app.ui.remark;

import android.text.TextUtils;
import android.view.View;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.ui.main.MainActivityV2;
import com.ellevex.domain.model.Remark;

class RemarkItemListener implements RemarkListDelegate.RemarkActionListener {
    final RemarkFragment remarkFragment;

    RemarkItemListener(RemarkFragment remarkFragment) {
        this.remarkFragment = remarkFragment;
    }

    @Override
    public void onRemarkDelete(Remark remark) {
        // Type 2 rows are removed from the list only. Every other type goes through
        // remarkItemAction, and its result reaches RemarkItemCallback.
        if (remark.getType() != 2) {
            remarkFragment.remarkItemAction.request(remark);
        }else{
            remarkFragment.getDelegate().onRemarkDelete(remark);
        }
    }

    @Override
    public void onItemClick(Remark remark, View view, int position) {
        // Position 0 opens search on the host. The cast throws if the host is not MainActivityV2.
        if (position == 0) {
            MainActivityV2 activity = (MainActivityV2) remarkFragment.getActivity();
            activity.onSearchClick();
        } else {
            // Clicking a row without a resumeId does nothing.
            if (TextUtils.isEmpty(remark.resumeId)) {
                return;
            }
            ActivityNavigator.openResumeById(remarkFragment.getActivity(), remark.resumeId);
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onRefresh() {
        remarkFragment.remarkLoader.refresh(remarkFragment.remarkRequest);
    }

    @Override
    public void onLoadMore() {
    }
}
