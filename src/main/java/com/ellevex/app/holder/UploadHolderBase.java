/*
 * Base holder for rows that upload a file. startUpload sets the class-wide uploading flag, shows 0
 * percent, and runs the upload use case with a progress listener and an UploadCallback. Progress
 * and results all come back as messages to the handler, which calls the three abstract view
 * methods and clears the flag. Subclasses supply those methods and decide when to start.
 */
package com.ellevex.app.holder;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ellevex.app.adapter2.MultiTypeAdapter;
import com.ellevex.data.auth.AuthUseCaseFactory;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.core.ProgressRequestBody.ProgressListener;
import com.ellevex.data.entity.UpLoadFileInfo;
import com.ellevex.data.entity.UploadResult;

public abstract class UploadHolderBase extends MultiTypeAdapter.ItemViewHolder<UploadResult> {
    public UploadHolderBase(View itemView) {
        super(itemView);
    }

    /**
     * Static, so every holder shares it; UploadingHolder checks it before starting an upload on
     * click.
     */
    protected static volatile boolean uploading = false;
    protected Handler handler = new UploadHandler(this);

    protected void startUpload(UploadResult uploadResult) {
        uploading = true;
        Message message = new Message();
        message.obj = 0;
        message.what =2;
        handler.sendMessage(message);
        UpLoadFileInfo fileInfo = new UpLoadFileInfo(uploadResult.filePath, progressListener);
        AuthUseCaseFactory.provideUploadFileUseCase().execute(
                fileInfo,
                NetActions.newAction(NetActions.ActionType.REFRESH, new UploadCallback(this, uploadResult)));
    }

    ProgressListener progressListener = new ProgressForwarder(this);

    protected void onUploadSuccess(UploadResult uploadResult) {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    protected void onUploadFailure(UploadResult uploadResult) {
        Message message = new Message();
        message.what = 1;
        handler.sendMessage(message);
    }

    protected abstract void showProgress(int per);

    protected abstract void showFailure();

    protected abstract void hideIndicator();
}
