/*
 * Action that closes the dialog if it is present and currently showing; a null or already hidden
 * dialog makes the call a no-op.
 */
package com.ellevex.app.utils;

import android.app.Dialog;

final class HideDialogAction implements rx.functions.Action0 {
    final Dialog dialog;

    HideDialogAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
