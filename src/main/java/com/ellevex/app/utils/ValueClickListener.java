/*
 * Confirm-view listener for ViewDialogOnSubscribe. It emits the owner's fixed value, then
 * unsubscribes without calling onCompleted or dismissing the dialog.
 */
package com.ellevex.app.utils;

import android.view.View;

import rx.Subscriber;

class ValueClickListener implements View.OnClickListener {
    final Subscriber subscriber;
    final ViewDialogOnSubscribe owner;

    ValueClickListener(ViewDialogOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        subscriber.onNext(owner.value);
        subscriber.unsubscribe();
    }
}
