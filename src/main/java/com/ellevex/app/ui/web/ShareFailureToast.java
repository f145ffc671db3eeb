/*
 * Runnable posted to the main looper on a share failure. It toasts the platform name, a fixed
 * message and the throwable's message; a null message is appended as the text null.
 */
package com.ellevex.app.ui.web;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ellevex.app.utils.DialogUtils;

class ShareFailureToast implements Runnable {
    final ShareResultListener parent;
    final SHARE_MEDIA media;
    final Throwable error;

    ShareFailureToast(ShareResultListener parent, SHARE_MEDIA media, Throwable error) {
        this.parent = parent;
        this.media = media;
        this.error = error;
    }

    @Override
    public void run() {
        DialogUtils.showToast(parent.activity, media + "分享失败啦" + error.getMessage());
    }
}
