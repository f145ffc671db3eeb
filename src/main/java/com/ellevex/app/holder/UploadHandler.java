/*
 * Applies upload events to the row on the handler's thread, in the order posted: progress shows a
 * percentage, while success or failure updates the row and clears the shared uploading flag.
 */
package com.ellevex.app.holder;

import android.os.Handler;
import android.os.Message;

class UploadHandler extends Handler {
    final UploadHolderBase owner;

    UploadHandler(UploadHolderBase owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 0: upload succeeded, 1: upload failed, 2: progress update
        switch (msg.what) {
            case 0:
                owner.hideIndicator();
                UploadHolderBase.uploading = false;
                break;
            case 1:
                owner.showFailure();
                UploadHolderBase.uploading = false;
                break;
            case 2:
                // msg.obj must be an Integer here; both senders box an int.
                owner.showProgress((int) msg.obj);
                break;
        }
    }
}
