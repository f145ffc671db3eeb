/*
 * Handles the cancel click on the experience edit screen, which leaves at once when the item's
 * hash still matches the one taken on load and otherwise asks for confirmation first.
 */
package com.ellevex.app.ui.resume.edit;

import android.view.View;

import com.ellevex.app.utils.DialogUtils;

class BackClickListener implements View.OnClickListener {

    final ExpEditFragment owner;

    BackClickListener(ExpEditFragment expEditFragment) {
        this.owner = expEditFragment;
    }

    @Override
    public void onClick(View v) {
        // A differing hash counts as unsaved edits; the dialog result goes to FinishOnConfirm,
        // which closes the screen only on confirm.
        if (this.owner.originalHash != this.owner.expItem.hashCode())
            DialogUtils.showMessageDialog(this.owner.getActivity(), "温馨提示", "确定放弃修改吗?", "取消", "确定").subscribe(new FinishOnConfirm(this));
        else {
            this.owner.getActivity().finish();
        }
    }
}
