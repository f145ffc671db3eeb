/*
 * Result handler for the add-remark request sent by the dialog. On error, it shows the API's
 * message as a toast and leaves the dialog open. On success, it schedules a local notification for
 * the returned remark and posts a ResumeTagEvent on the event bus. It then passes the remark to
 * remindListener when one is set, and dismisses the dialog.
 */
package com.ellevex.app.widget;

import app.resume.error.ApiException;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.bus.LocalNotificationScheduler;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.domain.model.Remark;

class RemarkLoadCallback implements NetActions.NetActionHandler<Remark, Remark, NetActions.LoadNetAction<Remark, Remark, NetActions.NetCallback<Remark, Remark>>> {
    final RemarkDialogFragment fragment;

    RemarkLoadCallback(RemarkDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionError(Remark params, NetActions.LoadNetAction<Remark, Remark, NetActions.NetCallback<Remark, Remark>> action, ApiException exception) {
        DialogUtils.showToast(ApiRepositories.getAppContext(), exception.getErrorMessage());

    }

    @Override
    public void onActionSuccess(Remark params, NetActions.LoadNetAction<Remark, Remark, NetActions.NetCallback<Remark, Remark>> action, Remark data) {
        //本地通知直接在这里触发
        LocalNotificationScheduler.getInstance().scheduleRemark(ApiRepositories.getAppContext(), data);
        ApiRepositories.getEventBus().post(ResumeTagEvent.create());
        //回调点
        if (fragment.remindListener != null)
            fragment.remindListener.onRemind(data);
        fragment.dismiss();
    }
}
