/*
 * Close icon handler: dismissing the fragment also fires the dialog's dismiss listener set in
 * onStart.
 */
package com.ellevex.app.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RemarkDialogFragment fragment;

    DismissClickListener(RemarkDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
