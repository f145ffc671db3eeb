/*
 * Turns a three-option dialog into an Observable<Boolean> source. Each subscription binds one
 * click listener per option view to that subscriber, then shows the dialog. The listeners decide
 * what is emitted and when the stream ends.
 */
package com.ellevex.app.utils;

import android.app.Dialog;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;

final class ChoiceDialogOnSubscribe2 implements Observable.OnSubscribe<Boolean> {
    final Dialog dialog;
    final TextView firstOption;
    final TextView secondOption;
    final TextView thirdOption;
    ChoiceDialogOnSubscribe2(TextView first, Dialog dialog, TextView second, TextView third) {
        this.firstOption = first;
        this.dialog = dialog;
        this.secondOption = second;
        this.thirdOption = third;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        firstOption.setOnClickListener(new DismissButtonClickListener(this,subscriber));
        secondOption.setOnClickListener(new AcceptButtonClickListener(this,subscriber));
        thirdOption.setOnClickListener(new RejectButtonClickListener(this,subscriber));
        // The dialog is shown only after all three listeners are attached, so no tap can reach an
        // unbound option.
        dialog.show();
    }
}
