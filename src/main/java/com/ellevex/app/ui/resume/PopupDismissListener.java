/*
 * Dismiss listener tied to a ResumeDetailFragment; onDismiss has an empty body, so closing the
 * popup runs no code here.
 */
package com.ellevex.app.ui.resume;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final ResumeDetailFragment owner;

    PopupDismissListener(ResumeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {

    }
}
