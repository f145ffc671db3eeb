/*
 * Receives a remark created in the add dialog and records an analytics event. It then appends the
 * remark to the fragment's remarks list through the owner chain and asks the controller to redraw
 * from that list.
 */
package com.ellevex.app.ui.resume.detail;

import app.resume.model.ResumeEvent;
import com.ellevex.app.widget.RemarkDialogFragment;
import com.ellevex.data.common.EventTracker;
import com.ellevex.data.common.EventType;

class RemarkAddCallback implements RemarkDialogFragment.RemindCallback {
    final RemarkActionCallback owner;

    RemarkAddCallback(RemarkActionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onRemind(ResumeEvent remarkItem) {
        EventTracker.trackEvent(owner.owner.getActivity(), EventType.RESUME_REMARK);
        owner.owner.remarks.add(remarkItem);
        owner.owner.getController().onRefresh();
    }
}
