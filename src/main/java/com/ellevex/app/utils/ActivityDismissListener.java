/*
 * A dismiss listener that, once its dialog closes, removes the captured activity from the static
 * DialogUtils.dialogs collection.
 */
package com.ellevex.app.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class ActivityDismissListener implements DialogInterface.OnDismissListener {

    final Activity activity;

    ActivityDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogUtils.dialogs.remove(activity);
    }
}
