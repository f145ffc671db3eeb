/*
 * Posted on the text box from onStart, so the keyboard is requested on a later message, after the
 * focus request there.
 */
package com.ellevex.app.widget;

import com.ellevex.data.util.DisplayUtils;

class ShowKeyboardRunnable implements Runnable {
    final RemarkDialogFragment hostDialog;

    ShowKeyboardRunnable(RemarkDialogFragment hostDialog) {
        this.hostDialog = hostDialog;
    }

    @Override
    public void run() {
        DisplayUtils.showKeyboard(hostDialog.contentInput);

    }
}
