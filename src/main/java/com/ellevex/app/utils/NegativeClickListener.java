/*
 * Cancel-button listener for ConfirmDialogOnSubscribe. It emits false, dismisses the dialog, then
 * completes and unsubscribes the subscriber, in that order.
 */
package com.ellevex.app.utils;

import android.view.View;

import rx.Subscriber;

class NegativeClickListener implements View.OnClickListener {
    final Subscriber subscriber;
    final ConfirmDialogOnSubscribe owner;

    NegativeClickListener(ConfirmDialogOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        subscriber.onNext(false);
        owner.dialog.dismiss();
        subscriber.onCompleted();
        subscriber.unsubscribe();
    }
}
