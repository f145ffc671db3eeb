/*
 * Handles the share URL request made for ResumeDetailFragment. On success it passes the URL to the
 * fragment's showShareBoard. On failure it first dismisses the loading dialog on the activity,
 * then shows the error message as a toast. The success path does not dismiss any loading dialog
 * here.
 */
package com.ellevex.app.ui.resume;

import app.resume.error.ApiException;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.requester.ShareUrlRequest;

class ShareUrlCallback implements NetActions.NetActionHandler<ShareUrlRequest, String, NetActions.LoadNetAction<ShareUrlRequest, String, NetActions.NetCallback<ShareUrlRequest, String>>> {
    final ResumeDetailFragment owner;

    ShareUrlCallback(ResumeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActionError(ShareUrlRequest data, NetActions.LoadNetAction<ShareUrlRequest, String, NetActions.NetCallback<ShareUrlRequest, String>> loadNetAction, ApiException e) {
        DialogUtils.dismissLoading(owner.getActivity());
        DialogUtils.showToast(owner.getActivity(), e.getErrorMessage());
    }

    @Override
    public void onActionSuccess(ShareUrlRequest data, NetActions.LoadNetAction<ShareUrlRequest, String,
            NetActions.NetCallback<ShareUrlRequest, String>> loadNetAction, String shareUrl) {
        owner.showShareBoard(shareUrl);
    }
}
