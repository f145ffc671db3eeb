/*
 * Ok-button handler for OkDialogOnSubscribe. It emits true, dismisses the owner's dialog, then
 * completes and unsubscribes the subscriber, ending the stream.
 */
package com.ellevex.app.utils;

import android.view.View;

class OkButtonClickListener implements View.OnClickListener {
    final OkDialogOnSubscribe owner;
    final rx.Subscriber subscriber;

    OkButtonClickListener(OkDialogOnSubscribe owner, rx.Subscriber<? super Boolean> subscriber) {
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
