/*
 * Turns share outcomes into toasts. Success, error and cancel each post a matching Runnable to a
 * Handler on the main looper, while onStart does nothing. This puts the toasts on the UI thread
 * whichever thread delivers the callback. The runnables reach the activity through this listener's
 * activity field.
 */
package com.ellevex.app.ui.web;

import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final WebViewActivity activity;

    ShareResultListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The success toast does not name the platform, so only this listener is handed over.
        new Handler(Looper.getMainLooper()).post(new ShareSuccessToast(this));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(new ShareFailureToast(this, share_media, throwable));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        new Handler(Looper.getMainLooper()).post(new ShareCancelToast(this, share_media));
    }
}
