/*
 * Rx Action0 that dismisses the given dialog when called. It does nothing for a null dialog or one
 * that is not showing.
 */
package com.ellevex.app.utils;

import android.app.Dialog;

import rx.functions.Action0;

final class DialogDismissAction implements Action0 {
    final Dialog dialog;

    DialogDismissAction(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override public void call() {
        // A second call finds the dialog hidden and does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
