/*
 * Reject-button handler for ChoiceDialogOnSubscribe2. It emits false, dismisses the owner's
 * dialog, then completes and unsubscribes, giving the subscriber one value before the stream ends.
 */
package com.ellevex.app.utils;

import android.view.View;

class RejectButtonClickListener implements View.OnClickListener {
    final ChoiceDialogOnSubscribe2 owner;
    final rx.Subscriber subscriber;

    RejectButtonClickListener(ChoiceDialogOnSubscribe2 owner, rx.Subscriber<? super Boolean> subscriber) {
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
