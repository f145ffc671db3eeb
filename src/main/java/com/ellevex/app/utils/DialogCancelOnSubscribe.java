/*
 * Observable<Boolean> source that, on subscribe, routes a dialog cancel to CancelDialogListener
 * (false) and an image-view tap to ConfirmClickListener (true), then shows the dialog. Both paths
 * complete and unsubscribe.
 */
package com.ellevex.app.utils;

import android.app.Dialog;
import android.widget.ImageView;

import rx.Observable;
import rx.Subscriber;

final class DialogCancelOnSubscribe implements Observable.OnSubscribe<Boolean> {
    final Dialog dialog;
    final ImageView imageView;

    DialogCancelOnSubscribe(Dialog dialog, ImageView imageView) {
        this.dialog = dialog;
        this.imageView = imageView;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        dialog.setOnCancelListener(new CancelDialogListener(this, subscriber));
        imageView.setOnClickListener(new ConfirmClickListener(this, subscriber));
        dialog.show();
    }
}
