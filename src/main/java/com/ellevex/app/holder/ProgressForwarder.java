/*
 * Forwards each upload progress value as a what-2 message to the owner's handler, so the
 * percentage is shown on the handler's thread rather than the caller's.
 */
package com.ellevex.app.holder;

import android.os.Message;

import com.ellevex.data.core.ProgressRequestBody.ProgressListener;

class ProgressForwarder implements ProgressListener {
    final UploadHolderBase owner;

    ProgressForwarder(UploadHolderBase owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int persent) {
        Message message = new Message();
        message.obj = persent;
        message.what = 2;
        owner.handler.sendMessage(message);
    }
}
