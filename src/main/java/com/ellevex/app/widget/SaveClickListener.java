/*
 * Save button handler. When collectInput accepts the text and fills the remark, it hides the
 * keyboard and sends the remark through submitRepository. Otherwise nothing is sent.
 */
package com.ellevex.app.widget;

import android.view.View;

import com.ellevex.data.util.DisplayUtils;

class SaveClickListener implements View.OnClickListener {
    final RemarkDialogFragment fragment;

    SaveClickListener(RemarkDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.collectInput()) {
            DisplayUtils.hideKeyboard(v);
            fragment.submitRepository.request(fragment.remark);
        }
    }
}
