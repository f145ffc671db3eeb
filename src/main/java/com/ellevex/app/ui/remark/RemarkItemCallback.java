/*
 * Receives the result of the per-remark action started by RemarkItemListener. An error shows a
 * toast with the server message. On success it calls the list delegate's onRefresh, and no other
 * state is touched.
 */
package com.ellevex.app.ui.remark;

import android.content.Context;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions.LoadNetAction;
import com.ellevex.data.proxy.NetActions.NetActionHandler;
import com.ellevex.data.proxy.NetActions.NetCallback;
import app.resume.error.ApiException;
import app.resume.model.ResumeEvent;

class RemarkItemCallback
        implements NetActionHandler<ResumeEvent, Void, LoadNetAction<ResumeEvent, Void, NetCallback<ResumeEvent, Void>>> {

    final RemarkFragment remarkFragment;
    RemarkItemCallback(RemarkFragment remarkFragment) {
        this.remarkFragment = remarkFragment;
    }

    @Override
    public void onActionError(ResumeEvent request, LoadNetAction<ResumeEvent, Void, NetCallback<ResumeEvent, Void>> action,
            ApiException exception) {
        DialogUtils.showToast((Context) remarkFragment.getActivity(), exception.getErrorMessage());
    }

    @Override
    public void onActionSuccess(ResumeEvent request, LoadNetAction<ResumeEvent, Void, NetCallback<ResumeEvent, Void>> action,
            Void data) {
        remarkFragment.getDelegate().onRefresh();
    }
}
