/*
 * Takes a Boolean choice, logs RESUME_SHARE and requests a share URL for the resume. Both true and
 * false send a request, and the value travels inside ShareUrlRequest.
 */
package com.ellevex.app.ui.resume;

import com.ellevex.data.common.EventTracker;
import com.ellevex.data.common.EventType;
import com.ellevex.domain.requester.ShareUrlRequest;

import rx.functions.Action1;

class ShareConfirmListener implements Action1<Boolean> {
    final ResumeDetailListener owner;

    ShareConfirmListener(ResumeDetailListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Boolean aBoolean) {
        EventTracker.trackEvent(owner.owner.getActivity(), EventType.RESUME_SHARE);
        owner.owner.shareUrlCache.request(new ShareUrlRequest(owner.owner.resumeId, aBoolean));
    }
}
