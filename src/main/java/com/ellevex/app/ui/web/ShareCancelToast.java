/*
 * Runnable that toasts the cancelled platform's name followed by a fixed message.
 * ShareResultListener posts it to the main looper so the toast is made on the UI thread.
 */
package com.ellevex.app.ui.web;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ellevex.app.utils.DialogUtils;

class ShareCancelToast implements Runnable {
    final ShareResultListener parent;
    final SHARE_MEDIA media;

    ShareCancelToast(ShareResultListener parent, SHARE_MEDIA media) {
        this.parent = parent;
        this.media = media;
    }

    @Override
    public void run() {
        DialogUtils.showToast(parent.activity, media + "分享取消了");
    }
}
