/*
 * Confirm-button handler for CancelableDialogOnSubscribe. It emits true, dismisses the shared
 * dialog, then completes and unsubscribes the subscriber, ending the stream after one value.
 */
package com.ellevex.app.utils;

import android.view.View;

class ConfirmButtonClickListener implements View.OnClickListener {
    final CancelableDialogOnSubscribe owner;
    final rx.Subscriber subscriber;

    ConfirmButtonClickListener(CancelableDialogOnSubscribe owner, rx.Subscriber<? super Boolean> subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        subscriber.onNext(true);
        owner.dialog.dismiss();
        subscriber.onCompleted();
        subscriber.unsubscribe();
    }
}
