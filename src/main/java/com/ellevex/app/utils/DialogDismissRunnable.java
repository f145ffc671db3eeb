/*
 * Rx Action0 that behaves the same as DialogDismissAction: it dismisses the dialog only if it is
 * non-null and showing.
 */
package com.ellevex.app.utils;

import android.app.Dialog;

import rx.functions.Action0;

final class DialogDismissRunnable implements Action0 {
    final Dialog dialog;

    DialogDismissRunnable(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override public void call() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
