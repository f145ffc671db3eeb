/*
 * Observable<Boolean> source for a two-button confirm dialog. On subscribe it binds
 * NegativeClickListener to the cancel view and PositiveClickListener to the confirm view, then
 * shows the dialog. Those listeners emit false or true respectively and end the stream.
 */
package com.ellevex.app.utils;

import android.app.Dialog;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;

final class ConfirmDialogOnSubscribe implements Observable.OnSubscribe<Boolean> {
    final Dialog dialog;
    final TextView cancelView;
    final TextView confirmView;

    ConfirmDialogOnSubscribe(TextView cancelView, Dialog dialog, TextView confirmView) {
        this.cancelView = cancelView;
        this.dialog = dialog;
        this.confirmView = confirmView;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        cancelView.setOnClickListener(new NegativeClickListener(this, subscriber));
        confirmView.setOnClickListener(new PositiveClickListener(this, subscriber));
        dialog.show();
    }
}
