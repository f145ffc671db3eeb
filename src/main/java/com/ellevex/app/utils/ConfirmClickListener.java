/*
 * Click listener for the image view of a DialogCancelOnSubscribe dialog. A tap emits true,
 * dismisses the dialog, then completes and unsubscribes the subscriber.
 */
package com.ellevex.app.utils;

import android.view.View;

import rx.Subscriber;

class ConfirmClickListener implements View.OnClickListener {
    final Subscriber subscriber;
    final DialogCancelOnSubscribe owner;

    ConfirmClickListener(DialogCancelOnSubscribe owner, Subscriber subscriber) {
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
