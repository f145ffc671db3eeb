/*
 * Accept-button listener for TextInputDialogOnSubscribe. It emits the field's current text,
 * untrimmed and possibly empty, then dismisses the dialog, completes and unsubscribes.
 */
package com.ellevex.app.utils;

import android.view.View;

import rx.Subscriber;

class TextInputConfirmClickListener implements View.OnClickListener {
    final Subscriber subscriber;
    final TextInputDialogOnSubscribe owner;

    TextInputConfirmClickListener(TextInputDialogOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        // The text is read before the dialog is dismissed.
        subscriber.onNext(owner.editText.getText().toString());
        owner.dialog.dismiss();
        subscriber.onCompleted();
        subscriber.unsubscribe();
    }
}
