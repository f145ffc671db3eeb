/*
 * Wraps a two-button dialog as an Observable of Boolean. Each subscription binds the first button
 * to emit false and the second to emit true, then shows the dialog. Because setOnClickListener
 * replaces earlier listeners, a later subscription takes over the buttons from an earlier one.
 */
package com.ellevex.app.utils;

import android.app.Dialog;
import android.widget.TextView;

import rx.Observable;

final class CancelableDialogOnSubscribe implements Observable.OnSubscribe<Boolean> {
    final TextView firstButton;
    final Dialog dialog;
    final TextView secondButton;

    CancelableDialogOnSubscribe(TextView text1, Dialog dialog, TextView dialogContent) {
        this.firstButton = text1;
        this.dialog = dialog;
        this.secondButton = dialogContent;
    }

    @Override
    public void call(rx.Subscriber<? super Boolean> subscriber) {
        firstButton.setOnClickListener(new CancelButtonClickListener(this, subscriber));
        secondButton.setOnClickListener(new ConfirmButtonClickListener(this, subscriber));
        dialog.show();
    }
}
