package com.ellevex.app.utils;

import android.app.Dialog;
import android.widget.TextView;

import g.i_2;

final class OkDialogOnSubscribe implements i_2.a_2<Boolean> {
    final TextView firstButton;
    final Dialog dialog;
    final TextView secondButton;

    OkDialogOnSubscribe(TextView text1, Dialog dialog, TextView dialogContent) {
        this.firstButton = text1;
        this.dialog = dialog;
        this.secondButton = dialogContent;
    }

    @Override
    public void call(g.p<? super Boolean> subscriber) {
        firstButton.setOnClickListener(new DialogCancelClickListener(this, subscriber));
        secondButton.setOnClickListener(new OkButtonClickListener(this, subscriber));
        dialog.show();
    }
}
