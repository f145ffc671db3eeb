/*
 * Reject-button listener for TextInputDialogOnSubscribe. It dismisses the dialog and completes the
 * subscriber without emitting, so a cancelled input gives an empty stream.
 */
package com.ellevex.app.utils;

import android.view.View;

import rx.Subscriber;

class TextInputCancelClickListener implements View.OnClickListener {
    final Subscriber subscriber;
    final TextInputDialogOnSubscribe owner;

    TextInputCancelClickListener(TextInputDialogOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
        subscriber.onCompleted();
        subscriber.unsubscribe();
    }
}
