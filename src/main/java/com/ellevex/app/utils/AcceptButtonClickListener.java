/*
 * Click handler for the accept button of a ChoiceDialogOnSubscribe2 dialog. It emits true,
 * dismisses the owner's dialog, then completes and unsubscribes the subscriber, so one click ends
 * the stream.
 */
package com.ellevex.app.utils;

import android.view.View;

class AcceptButtonClickListener implements View.OnClickListener
{
    final ChoiceDialogOnSubscribe2 owner;
    final rx.Subscriber subscriber;

    AcceptButtonClickListener(ChoiceDialogOnSubscribe2 owner, rx.Subscriber<? super Boolean> subscriber)
    {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v)
    {
        subscriber.onNext(true);
        owner.dialog.dismiss();
        subscriber.onCompleted();
        subscriber.unsubscribe();
    }
}
