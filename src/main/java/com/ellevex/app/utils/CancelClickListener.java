/*
 * Cancel-button listener for the confirm dialog. It answers false to the subscriber, dismisses the
 * owner's dialog, then completes and unsubscribes.
 */
package com.ellevex.app.utils;

import android.view.View;

import rx.Subscriber;

class CancelClickListener implements View.OnClickListener {
    final ConfirmDialogSubscribe owner;
    final Subscriber subscriber;

    CancelClickListener(ConfirmDialogSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override public void onClick(View v) {
        // false means the user cancelled, and the subscriber gets it before the dialog closes.
        subscriber.onNext(false);
        owner.dialog.dismiss();
        subscriber.onCompleted();
        subscriber.unsubscribe();
    }
}
