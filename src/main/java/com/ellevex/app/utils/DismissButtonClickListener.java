/*
 * Dismiss handler for a ChoiceDialogOnSubscribe2 dialog. It closes the dialog and completes the
 * subscriber without emitting any value, so subscribers see completion but no true or false.
 */
package com.ellevex.app.utils;

import android.view.View;

class DismissButtonClickListener implements View.OnClickListener
{
    final ChoiceDialogOnSubscribe2 owner;
    final rx.Subscriber subscriber;

    DismissButtonClickListener(ChoiceDialogOnSubscribe2 owner, rx.Subscriber<? super Boolean> subscriber)
    {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onClick(View v)
    {
        owner.dialog.dismiss();
        subscriber.onCompleted();
        subscriber.unsubscribe();
    }
}
