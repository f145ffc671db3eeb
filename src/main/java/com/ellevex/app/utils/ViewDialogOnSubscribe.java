/*
 * Observable<Boolean> source for a dialog whose view holds tv_confirm and tv_cancel. Confirm emits
 * the value given to the constructor, cancel only unsubscribes, and dismissing the dialog
 * unsubscribes if the subscriber is still subscribed. None of these paths calls onCompleted.
 */
package com.ellevex.app.utils;

import android.app.Dialog;
import android.view.View;

import com.ellevex.app.R;

import rx.Observable;
import rx.Subscriber;

final class ViewDialogOnSubscribe implements Observable.OnSubscribe<Boolean> {
    final View view;
    final Dialog dialog;
    final boolean value;

    ViewDialogOnSubscribe(View view, boolean value, Dialog dialog) {
        this.value = value;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        View confirmTextView = view.findViewById(R.id.tv_confirm);
        View cancelTextView = view.findViewById(R.id.tv_cancel);
        confirmTextView.setOnClickListener(new ValueClickListener(this, subscriber));
        cancelTextView.setOnClickListener(new UnsubscribeClickListener(this, subscriber));
        // This replaces any dismiss listener set earlier on the dialog, so a back-key or
        // programmatic dismiss also ends the subscription.
        dialog.setOnDismissListener(new UnsubscribeOnDismissListener(this, subscriber));
        dialog.show();
    }
}
