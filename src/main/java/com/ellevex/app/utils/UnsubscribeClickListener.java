/*
 * Cancel-view listener for ViewDialogOnSubscribe. It only unsubscribes, sending no value and no
 * completion, and it does not dismiss the dialog.
 */
package com.ellevex.app.utils;

import android.view.View;

import rx.Subscriber;

class UnsubscribeClickListener implements View.OnClickListener {
    final Subscriber subscriber;
    final ViewDialogOnSubscribe owner;

    UnsubscribeClickListener(ViewDialogOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v) {
        subscriber.unsubscribe();
    }
}
