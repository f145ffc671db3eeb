/*
 * Connects a data proxy to its fragment. DataFragment.initExecutors installs one on the proxy, and
 * each success or error is cast to NetActionBase and forwarded unchanged to the fragment's
 * dataListener. The listener field is read on every call, so the current value is used. A holder
 * that is not a NetActionBase fails with a ClassCastException before anything is forwarded.
 */
package com.ellevex.app.ui.base.fragment;

import app.resume.error.ApiException;
import com.ellevex.data.proxy.NetActions;

class ProxyCallback implements NetActions.NetActionHandler {

    final DataFragment fragment;

    ProxyCallback(DataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionError(Object requestId, NetActions.ActionHolder holder,
                              ApiException errorMessage) {
        NetActions.NetActionBase param = (NetActions.NetActionBase) holder;
        forwardError(requestId, param, errorMessage);
    }

    @Override
    public void onActionSuccess(Object requestId, NetActions.ActionHolder holder, Object data) {
        NetActions.NetActionBase param = (NetActions.NetActionBase) holder;
        forwardSuccess(requestId, param, data);

    }

    public void forwardError(Object id, NetActions.NetActionBase param, ApiException apiException) {
        fragment.dataListener.onActionError(id, param, apiException);
    }

    public void forwardSuccess(Object id, NetActions.NetActionBase param, Object data) {
        fragment.dataListener.onActionSuccess(id, param, data);
    }
}
