package com.ellevex.app.utils;

import android.app.Dialog;
import android.widget.TextView;

import g.i_2;

final class CancelableDialogOnSubscribe implements i_2.a_2<Boolean> {
    final TextView firstButton;
    final Dialog dialog;
    final TextView secondButton;

    CancelableDialogOnSubscribe(TextView text1, Dialog dialog, TextView dialogContent) {
        this.firstButton = text1;
        this.dialog = dialog;
        this.secondButton = dialogContent;
    }

    @Override
    public void call(g.p<? super Boolean> subscriber) {
        // The first button maps to false and the second to true. Rebinding on every call replaces
        // any earlier subscriber's listeners.
        firstButton.setOnClickListener(new CancelButtonClickListener(this, subscriber));
        secondButton.setOnClickListener(new ConfirmButtonClickListener(this, subscriber));
        dialog.show();
    }
}
