package com.ellevex.app.utils;

import android.app.Dialog;

import rx.functions.Action0;

/**
 * Dismisses only a non-null dialog that is showing; repeated calls do nothing.
 */
final class HideDialogAction2 implements Action0 {

    final Dialog dialog;

    HideDialogAction2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
