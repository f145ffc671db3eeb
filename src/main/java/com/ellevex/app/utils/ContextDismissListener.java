/*
 * Dismiss listener that removes the captured context from the static DialogUtils.dialogs
 * collection once its dialog closes; it mirrors ActivityDismissListener for a plain Context.
 */
package com.ellevex.app.utils;

import android.content.Context;
import android.content.DialogInterface;

final class ContextDismissListener implements DialogInterface.OnDismissListener {

    final Context context;

    ContextDismissListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogUtils.dialogs.remove(context);
    }
}
