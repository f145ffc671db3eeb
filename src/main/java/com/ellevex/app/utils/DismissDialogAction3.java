package com.ellevex.app.utils;

import android.app.Dialog;

import rx.functions.Action0;

/**
 * Dismisses only a non-null dialog that is showing; repeated calls do nothing.
 */
final class DismissDialogAction3 implements Action0 {

    final Dialog dialog;

    DismissDialogAction3(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
