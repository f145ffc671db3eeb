/*
 * Positive-button handler for ChoiceDialogOnSubscribe. It emits true, dismisses the owner's
 * dialog, then completes and unsubscribes, so exactly one value reaches the subscriber.
 */
package com.ellevex.app.utils;

import android.view.View;

class PositiveButtonClickListener implements View.OnClickListener {
    final ChoiceDialogOnSubscribe owner;
    final rx.Subscriber subscriber;

    PositiveButtonClickListener(ChoiceDialogOnSubscribe owner, rx.Subscriber<? super Boolean> subscriber) {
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
