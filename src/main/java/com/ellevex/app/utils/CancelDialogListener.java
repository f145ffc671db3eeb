/*
 * Cancel listener installed by DialogCancelOnSubscribe: cancelling the dialog emits false, then
 * completes and unsubscribes the subscriber.
 */
package com.ellevex.app.utils;

import android.content.DialogInterface;

import rx.Subscriber;

class CancelDialogListener implements DialogInterface.OnCancelListener {
    final Subscriber subscriber;
    final DialogCancelOnSubscribe owner;

    CancelDialogListener(DialogCancelOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // No dismiss call is made here, because cancelling a Dialog already dismisses it.
        subscriber.onNext(false);
        subscriber.onCompleted();
        subscriber.unsubscribe();
    }
}
