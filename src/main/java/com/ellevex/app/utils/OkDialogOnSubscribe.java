/*
 * Presents a dialog as an Observable of Boolean. On each subscription the first button gets a
 * DialogCancelClickListener and the second an OkButtonClickListener, which emits true and
 * completes. The dialog is shown after both are bound, and a later subscription replaces both
 * listeners.
 */
package com.ellevex.app.utils;

import android.app.Dialog;
import android.widget.TextView;

import rx.Observable;

final class OkDialogOnSubscribe implements Observable.OnSubscribe<Boolean> {
    final TextView firstButton;
    final Dialog dialog;
    final TextView secondButton;

    OkDialogOnSubscribe(TextView text1, Dialog dialog, TextView dialogContent) {
        this.firstButton = text1;
        this.dialog = dialog;
        this.secondButton = dialogContent;
    }

    @Override
    public void call(rx.Subscriber<? super Boolean> subscriber) {
        firstButton.setOnClickListener(new DialogCancelClickListener(this, subscriber));
        secondButton.setOnClickListener(new OkButtonClickListener(this, subscriber));
        dialog.show();
    }
}
