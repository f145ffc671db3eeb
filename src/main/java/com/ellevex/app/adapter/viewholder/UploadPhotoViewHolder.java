/*
 * Base holder that uploads an UploadResult's file and reports progress and outcome to subclasses.
 * upLoadPhoto marks loading and sends the request through AuthHelper's upload proxy with a
 * progress callback. It then records the result's url and status string, "1" on success and "0" on
 * failure. Each state change is posted to one Handler, which calls the abstract uploading,
 * uploadSuccess or uploadFailed hook on its own thread and clears isLoading when the upload ends.
 */
package com.ellevex.app.adapter.viewholder;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ellevex.app.adapter.basic.MultiItemAdapter;
import com.ellevex.app.data.auth.AuthHelper;
import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.core.ProgressRequestBody;
import com.ellevex.app.data.entity.UpLoadFileInfo;
import com.ellevex.app.data.entity.UploadResult;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.utils.StyleHelper;

public abstract class UploadPhotoViewHolder extends MultiItemAdapter.MultiItemViewHolder<UploadResult> {
    public UploadPhotoViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Handler message codes: success 0, failed 1, progress 2.
     */
    protected static final int UPLOADFAILED = 1;
    protected static final int UPLOADSUCCESS = 0;
    protected static final int UPLOADING = 2;

    /**
     * Built with no Looper argument, so it handles messages on the looper of the thread that
     * constructs the holder.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPLOADFAILED:
                    uploadFailed();
                    // Both end states clear the loading flag; progress messages leave it set.
                    isLoading=false;
                    break;
                case UPLOADING:
                    uploading((Integer) msg.obj);
                    break;
                case UPLOADSUCCESS:
                    uploadSuccess();
                    isLoading=false;
                    break;
            }
        }
    };
    //默认不在加载的状态
    protected static volatile boolean isLoading=false;

    /**
     * Progress from the request body is forwarded as an UPLOADING message carrying the percentage.
     */
    ProgressRequestBody.UploadCallbacks requestCallback = new ProgressRequestBody.UploadCallbacks() {
        @Override
        public void onProgressUpdate(int percentage) {
            Message message=new Message();
            message.obj=percentage;
            message.what=UPLOADING;
            handler.sendMessage(message);
        }

        @Override
        public void onError() {
        }

        @Override
        public void onFinish() {

        }
    };

    /**
     * isLoading is static, so setting it here blocks retries from every holder until this upload
     * ends. A 0% message is posted first so the progress text appears before the first callback.
     */
    protected void upLoadPhoto(UploadResult uploadResult) {
        isLoading=true;
        Message message1=new Message();message1.obj=0;message1.what=UPLOADING;
        handler.sendMessage(message1);
        UpLoadFileInfo upLoadFileInfo = new UpLoadFileInfo(uploadResult.filePath, requestCallback);
        AuthHelper.createUpLoadProxy().request(upLoadFileInfo,
                Action.fromDefault(Action.NetActionType.REFRESH,
                        new Action.CommonNetCallBack<UpLoadFileInfo, String>() {
                            @Override
                            public void onSuccess(UpLoadFileInfo fileInfo, Action.NetExecutorParameter<UpLoadFileInfo, String, ? extends Action.NetCallBackInterface<UpLoadFileInfo, String>> act, String s) {
                                super.onSuccess(fileInfo, act, s);
                                 StyleHelper.showToast(itemView.getContext(),"上传成功");
                                // The upload's returned string becomes the url, and status "1"
                                // makes later binds skip uploading.
                                uploadResult.url=s;
                                uploadResult.setUpLoadSuccess("1");
                                uploadSuccess(uploadResult);
                            }

                            @Override
                            public
                            void onFailed(UpLoadFileInfo upLoadFileInfo, Action.NetExecutorParameter<UpLoadFileInfo, String, ? extends Action.NetCallBackInterface<UpLoadFileInfo, String>> act, ApiException apiException) {
                                super.onFailed(upLoadFileInfo, act, apiException);
                                StyleHelper.showToast(itemView.getContext(),"上传失败"+apiException.getDisplayMessage());
                                // Status "0" lets a later bind or tap start the upload again.
                                uploadResult.setUpLoadSuccess("0");
                                upLoadFailed(uploadResult);
                            }
                        }));
    }
    /**
     * 上传成功
     */
    protected void uploadSuccess(UploadResult uploadResult){
        // The outcome goes through the handler so the subclass hook runs on the handler's thread,
        // not directly in the network callback.
        Message message = new Message();
        message.what = UPLOADSUCCESS;
        handler.sendMessage(message);
    }
    /**
     * 上传失败
     */
    protected void upLoadFailed(UploadResult uploadResult){
        Message message = new Message();
        message.what = UPLOADFAILED;
        handler.sendMessage(message);
    }
    protected abstract void uploadSuccess();

    protected abstract void uploadFailed();

    protected abstract void uploading(int per);
}
