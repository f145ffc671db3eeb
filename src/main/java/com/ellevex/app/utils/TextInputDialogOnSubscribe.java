/*
 * Observable<String> source for a text-entry dialog. On subscribe it finds the accept and reject
 * views inside the given view, binds the confirm and cancel listeners, then shows the dialog.
 */
package com.ellevex.app.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ellevex.app.R;

import rx.Observable;
import rx.Subscriber;

final class TextInputDialogOnSubscribe implements Observable.OnSubscribe<String> {
    final Dialog dialog;
    final EditText editText;
    final View view;

    TextInputDialogOnSubscribe(View view, EditText editText, Dialog dialog) {
        this.view = view;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // Both ids must exist inside view; otherwise findViewById returns null and setting the
        // listener throws.
        View acceptView = view.findViewById(R.id.dialog_accept_view);
        View rejectView = view.findViewById(R.id.dialog_reject_view);
        acceptView.setOnClickListener(new TextInputConfirmClickListener(this, subscriber));
        rejectView.setOnClickListener(new TextInputCancelClickListener(this, subscriber));
        dialog.show();
    }
}
