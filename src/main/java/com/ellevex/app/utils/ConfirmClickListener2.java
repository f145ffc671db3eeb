/*
 * Counterpart of CancelClickListener for the confirm button. It emits true, dismisses the owner's
 * dialog, then completes and unsubscribes the subscriber.
 */
package com.ellevex.app.utils;

import android.view.View;

import rx.Subscriber;

class ConfirmClickListener2 implements View.OnClickListener {
    final ConfirmDialogSubscribe owner;
    final Subscriber subscriber;

    ConfirmClickListener2(ConfirmDialogSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override public void onClick(View v) {
        // true signals confirmation and reaches the subscriber before the dialog is dismissed.
        subscriber.onNext(true);
        owner.dialog.dismiss();
        subscriber.onCompleted();
        subscriber.unsubscribe();
    }
}
