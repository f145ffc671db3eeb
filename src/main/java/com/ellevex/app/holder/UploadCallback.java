/*
 * Handles the result of one file upload: on success it stores the returned value as the entry's
 * URL and marks it "1", and on error it marks it "0". Either way it shows a toast and tells the
 * owning holder, which posts the matching message to its handler.
 */
package com.ellevex.app.holder;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.entity.UpLoadFileInfo;
import com.ellevex.data.entity.UploadResult;

import app.resume.error.ApiException;

class UploadCallback extends NetActions.SimpleNetCallback<UpLoadFileInfo, String> {
    final UploadHolderBase owner;
    final UploadResult result;

    UploadCallback(UploadHolderBase owner, UploadResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onActionSuccess(UpLoadFileInfo param, NetActions.NetActionBase<UpLoadFileInfo, String, ? extends NetActions.NetCallbackListener<UpLoadFileInfo, String>> act, String value) {
        super.onActionSuccess(param, act, value);
        DialogUtils.showToast(owner.itemView.getContext(), "上传成功");
        result.url = value;
        // Status "1" makes UploadingHolder hide the progress overlay on the next bind.
        result.setUpLoadSuccess("1");
        owner.onUploadSuccess(result);
    }

    @Override
    public void onActionError(UpLoadFileInfo param, NetActions.NetActionBase<UpLoadFileInfo, String, ? extends NetActions.NetCallbackListener<UpLoadFileInfo, String>> act, ApiException exception) {
        super.onActionError(param, act, exception);
        DialogUtils.showToast(owner.itemView.getContext(), "上传失败" + exception.getErrorMessage());
        // Status "0" lets a click on the row start the upload again while no upload is running.
        result.setUpLoadSuccess("0");
        owner.onUploadFailure(result);
    }
}
