/*
 * Cancel-button handler for CancelableDialogOnSubscribe. It emits false, dismisses the dialog,
 * then completes and unsubscribes, so subscribers receive exactly one value before completion.
 */
package com.ellevex.app.utils;

import android.view.View;

class CancelButtonClickListener implements View.OnClickListener {
    final CancelableDialogOnSubscribe owner;
    final rx.Subscriber subscriber;

    CancelButtonClickListener(CancelableDialogOnSubscribe owner, rx.Subscriber<? super Boolean> subscriber) {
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
