/*
 * Turns row actions from ResumeListAdapter into work for ResumeListFragment. A collect toggle goes
 * to the fragment's collectRepository with the current user stamped on the model. A remark opens a
 * dialog, a click opens search or the resume itself, and a refresh reloads the list for the
 * current user. Load-more and retry do nothing.
 */
package com.ellevex.app.ui.resume2;

import android.view.View;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.ui.main.MainActivityV2;
import com.ellevex.app.widget.RemarkDialogFragment;
import com.ellevex.data.common.EventTracker;
import com.ellevex.data.common.EventType;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.model.ResumeModel;

class ResumeActionHandler implements ResumeListAdapter.ResumeActionListener {

    final ResumeListFragment fragment;

    ResumeActionHandler(ResumeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCollect(ResumeModel model) {
        // The uid is set before the request so that the collect call carries the current user.
        model.uid = SettingsStore.getCurrentUser(fragment.getActivity());
        fragment.collectRepository.request(model);
        // The view holder has already flipped stared before calling here, so true records a
        // collect and false an uncollect.
        EventTracker.trackEvent(fragment.getActivity(), model.stared ? EventType.RESUME_LIST_COLLECT : EventType
                .RESUME_LIST_UNCOLLECT);
    }

    @Override
    public void onRemark(String resumeId) {
        // When checkLogin(true) returns true, the method stops before tracking or showing the
        // dialog.
        if (fragment.checkLogin(true)) {
            return;
        }
        EventTracker.trackEvent(fragment.getActivity(), EventType.RESUME_LIST_REMARK);
        RemarkDialogFragment addRmindDialog = new RemarkDialogFragment();
        addRmindDialog.initRemark(resumeId);
        addRmindDialog.show(fragment.getChildFragmentManager(), null);
    }

    @Override
    public void onItemClick(ResumeModel model, View v, int posi) {
        // Position 0 needs the fragment to be hosted by MainActivityV2, because of the cast; every
        // other position opens the resume by its id.
        if (posi == 0) {
            MainActivityV2 activity = (MainActivityV2) fragment.getActivity();
            activity.onSearchClick();
        } else {
            ActivityNavigator.openResumeById(fragment.getActivity(), model.resumeId);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onRefresh() {
        // Also called by the fragment each time it becomes visible, and by ResumeRefreshCallback
        // after a failed collect.
        fragment.resumeRepository.request(SettingsStore.getCurrentUser(fragment.getActivity()));
    }
}
