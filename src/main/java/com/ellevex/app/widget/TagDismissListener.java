package com.ellevex.app.widget;

import android.content.DialogInterface;

class TagDismissListener implements DialogInterface.OnDismissListener {
    final ResumeTagDialog dialog;

    TagDismissListener(ResumeTagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Forwards dismissal to the dialog's listener, if one is set; otherwise nothing happens.
        if (dialog.dismissListener != null) {
            dialog.dismissListener.onDismiss();
        }
        // This listener replaces the fragment's own, which removes the fragment once its dialog
        // is gone.
        dialog.onDismiss(dialogInterface);
    }
}
