/*
 * Negative-button handler for ChoiceDialogOnSubscribe. It emits false, dismisses the owner's
 * dialog, then completes and unsubscribes, so the stream ends after this single value.
 */
package com.ellevex.app.utils;

import android.view.View;

class NegativeButtonClickListener implements View.OnClickListener {
    final ChoiceDialogOnSubscribe owner;
    final rx.Subscriber subscriber;

    NegativeButtonClickListener(ChoiceDialogOnSubscribe owner, rx.Subscriber<? super Boolean> subscriber) {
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
