/*
 * Runs the presenter's onRefresh2 action when a presenter is set, then dismisses the owner's popup
 * either way.
 */
package com.ellevex.app.ui.resume;

import android.view.View;

class EmailClickListener implements View.OnClickListener {
    final ResumeDetailFragment2 owner;

    EmailClickListener(ResumeDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.presenter7 != null)
            owner.presenter7.onRefresh2();
        owner.popupWindow.dismiss();
    }
}
