/*
 * Runnable that toasts a fixed success message on the activity, which it reaches through the
 * parent listener. It carries no platform.
 */
package com.ellevex.app.ui.web;

import com.ellevex.app.utils.DialogUtils;

class ShareSuccessToast implements Runnable {
    final ShareResultListener parent;

    ShareSuccessToast(ShareResultListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        DialogUtils.showToast(parent.activity, "分享成功");
    }
}
