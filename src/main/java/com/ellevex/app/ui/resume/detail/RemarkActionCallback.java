/*
 * Acts as the controller of the remark list screen and reads and writes the owning
 * RemarkListFragment's fields directly. Adding a remark opens a RemarkDialogFragment whose result
 * comes back through RemarkAddCallback. Clicking a remark sends it to the fragment's removeRemark
 * loader. onRefresh redraws the delegate from the fragment's shared remarks list.
 */
package com.ellevex.app.ui.resume.detail;

import app.resume.model.ResumeEvent;
import com.ellevex.app.widget.RemarkDialogFragment;
import com.ellevex.data.common.EventTracker;
import com.ellevex.data.common.EventType;

class RemarkActionCallback implements RemarkListDelegate.RemarkListView {
    final RemarkListFragment owner;

    RemarkActionCallback(RemarkListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {

    }

    /**
     * The dialog gets the fragment's resumeId, so a new remark belongs to the same resume as the
     * listed ones.
     */
    @Override
    public void onAddRemark() {
        RemarkDialogFragment addRemindDialog = new RemarkDialogFragment();
        addRemindDialog.initRemark(owner.resumeId);
        addRemindDialog.setRemindListener(new RemarkAddCallback(this));
        addRemindDialog.show(owner.getChildFragmentManager(), null);
    }

    @Override
    public void onRemarkClick(ResumeEvent tag) {
        EventTracker.trackEvent(owner.getActivity(), EventType.RESUME_DEL_REMARK);
        owner.remarkLoader.request(tag);
    }

    @Override
    public void onItemAction(int position, ResumeEvent item) {
        RemarkDialogFragment addRemindDialog = new RemarkDialogFragment();
        addRemindDialog.setRemark(item);
        EventTracker.trackEvent(owner.getActivity(), EventType.RESUME_EDIT_REMAKR);
        addRemindDialog.show(owner.getChildFragmentManager(), null);
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Pushes the whole remarks list again and then notifies the adapter, so items that
     * RemarkAddCallback appended to that list appear.
     */
    @Override
    public void onRefresh() {
        ((RemarkListDelegate) owner.getDelegate()).showRemarks(owner.remarks);
        ((RemarkListDelegate) owner.getDelegate()).notifyAdapterChanged();
    }
}
