/*
 * Click listener that answers false to the subscriber, dismisses the dialog held by its
 * OkDialogOnSubscribe owner, then completes and unsubscribes.
 */
package com.ellevex.app.utils;

import android.view.View;

import rx.Subscriber;

class DialogCancelClickListener implements View.OnClickListener {
    final OkDialogOnSubscribe owner;
    final Subscriber subscriber;

    DialogCancelClickListener(OkDialogOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override public void onClick(View v) {
        // false reaches the subscriber before dismissal and completion.
        subscriber.onNext(false);
        owner.dialog.dismiss();
        subscriber.onCompleted();
        subscriber.unsubscribe();
    }
}
