/*
 * Dismiss listener for ViewDialogOnSubscribe that unsubscribes the subscriber when the dialog
 * closes, unless a click already did so. It sends no value and no completion.
 */
package com.ellevex.app.utils;

import android.content.DialogInterface;

import rx.Subscriber;

class UnsubscribeOnDismissListener implements DialogInterface.OnDismissListener {
    final Subscriber subscriber;
    final ViewDialogOnSubscribe owner;

    UnsubscribeOnDismissListener(ViewDialogOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
    }
}
