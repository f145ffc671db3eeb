/*
 * Receives the Boolean answer from the delete dialog, and only true has any effect: it logs
 * RESUME_DEL, asks the fragment's actionCache to delete resumeId, then dismisses the popup. False
 * changes nothing.
 */
package com.ellevex.app.ui.resume;

import com.ellevex.data.common.EventTracker;
import com.ellevex.data.common.EventType;

import rx.functions.Action1;

class DeleteConfirmListener implements Action1<Boolean> {

    final DeleteClickListener owner;

    DeleteConfirmListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Boolean aBoolean) {
        if (aBoolean) {
            EventTracker.trackEvent(owner.owner.getActivity(), EventType.RESUME_DEL);
            owner.owner.actionCache.request(owner.owner.resumeId);
            owner.owner.popupWindow.dismiss();
        }
    }
}
