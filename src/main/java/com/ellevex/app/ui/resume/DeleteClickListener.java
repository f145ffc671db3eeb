/*
 * Click handler for the resume detail popup. If no resume is loaded yet, it shows a short toast
 * and stops; otherwise it opens a bottom confirmation dialog and passes the answer to
 * DeleteConfirmListener.
 */
package com.ellevex.app.ui.resume;

import android.view.View;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.utils.ToastUtils;

class DeleteClickListener implements View.OnClickListener {
    final ResumeDetailFragment owner;

    DeleteClickListener(ResumeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.resumeModel == null) {
            ToastUtils.showShort(owner.requireActivity(), "还未初始化");
            return;
        }
        DialogUtils.showBottomDialog(owner.getActivity(), "删除后不可撤销，确定要删除吗？", "取消", "删除")
                .subscribe(new DeleteConfirmListener(this));
    }
}
