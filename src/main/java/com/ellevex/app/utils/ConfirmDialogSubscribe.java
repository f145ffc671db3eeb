/*
 * Turns a dialog with cancel and confirm text views into a Boolean Observable source. Each
 * subscription wires both buttons to that subscriber and then shows the dialog. The listeners
 * dismiss the dialog through this object's dialog field.
 */
package com.ellevex.app.utils;

import android.app.Dialog;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;

final class ConfirmDialogSubscribe implements Observable.OnSubscribe<Boolean> {
    final TextView cancelView;
    final Dialog dialog;
    final TextView confirmView;

    ConfirmDialogSubscribe(TextView cancelView, Dialog dialog, TextView confirmView) {
        this.cancelView = cancelView;
        this.dialog = dialog;
        this.confirmView = confirmView;
    }

    @Override public void call(Subscriber<? super Boolean> subscriber) {
        // setOnClickListener replaces any earlier listener, so after a second subscription only
        // the latest subscriber gets clicks.
        cancelView.setOnClickListener(new CancelClickListener(ConfirmDialogSubscribe.this, subscriber));
        confirmView.setOnClickListener(new ConfirmClickListener2(ConfirmDialogSubscribe.this, subscriber));
        // The dialog is shown only after both listeners are attached.
        dialog.show();
    }
}
