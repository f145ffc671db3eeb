/*
 * Closes the owner's popup, then starts a phone call to the resume's mobile number; the owner's
 * view must exist and its context must be an Activity.
 */
package com.ellevex.app.ui.resume;

import android.app.Activity;
import android.view.View;

import com.ellevex.app.utils.DialogUtils;

class CallClickListener implements View.OnClickListener {
    final ResumeDetailFragment2 owner;

    CallClickListener(ResumeDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupWindow.dismiss();
        DialogUtils.callPhone(owner.resume.mobile, (Activity) owner.getView().getContext());
    }
}
