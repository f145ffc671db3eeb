/*
 * Controller for the experience edit delegate. Refresh binds the fragment's current item into the
 * form. Delete shows a confirmation dialog whose result DeleteConfirmCallback turns into a delete
 * request. Retry and load-more do nothing for this single-item form.
 */
package com.ellevex.app.ui.resume.edit;

import com.ellevex.app.utils.DialogUtils;

class ExpEditListenerImpl implements ExpEditDelegate.ExpEditListener {

    final ExpEditFragment owner;

    ExpEditListenerImpl(ExpEditFragment expEditFragment) {
        owner = expEditFragment;
    }

    @Override
    public void onDelete() {
        DialogUtils.showMessageDialog(owner.getActivity(), "温馨提示", "删除后不可撤销，确定要删除" + owner.expTypeName, "取消", "确定").subscribe(new DeleteConfirmCallback(this));
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        ((ExpEditDelegate) owner.getDelegate()).bindExpItem(this.owner.expItem);
    }
}
