/*
 * Reports the outcome of a UMeng social share as toasts on the fragment's activity. Success shows
 * a fixed message, while error and cancel put the SHARE_MEDIA platform in front of their message;
 * onStart does nothing.
 */
package com.ellevex.app.ui.resume;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ellevex.app.utils.DialogUtils;

class ShareResultListener implements UMShareListener {
    final ResumeDetailFragment owner;

    ShareResultListener(ResumeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        DialogUtils.showToast(owner.getActivity(), "分享成功");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        DialogUtils.showToast(owner.getActivity(), share_media + "分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        DialogUtils.showToast(owner.getActivity(), share_media + "分享取消了");
    }
}
