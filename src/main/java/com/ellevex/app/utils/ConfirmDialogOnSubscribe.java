package com.ellevex.app.utils;

import android.app.Dialog;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits one Boolean from whichever of the two views is clicked, then completes.
 */
final class ConfirmDialogOnSubscribe implements Observable.OnSubscribe<Boolean> {
    final Dialog dialog;
    final TextView confirmView;
    final TextView cancelView;

    ConfirmDialogOnSubscribe(TextView confirmView, Dialog dialog, TextView cancelView) {
        this.confirmView = confirmView;
        this.dialog = dialog;
        this.cancelView = cancelView;
    }

    /**
     * Listeners are replaced on every subscription, so only the latest subscriber receives the
     * result.
     */
    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        confirmView.setOnClickListener(new NegativeClickListener(this, subscriber));
        cancelView.setOnClickListener(new PositiveClickListener(this, subscriber));
        dialog.show();
    }
}
