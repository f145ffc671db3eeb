/*
 * Dismiss handler set on the remark dialog in onStart. When the keyboard is still visible, it
 * calls toggleSoftInput, which hides a keyboard that is showing. It then hands the event to the
 * fragment's own onDismiss. The fragment needs an activity and a context at that point.
 */
package com.ellevex.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.ellevex.data.util.DisplayUtils;

class DismissKeyboardListener implements DialogInterface.OnDismissListener {
    final RemarkDialogFragment hostDialog;

    DismissKeyboardListener(RemarkDialogFragment hostDialog) {
        this.hostDialog = hostDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (DisplayUtils.isKeyboardVisible(hostDialog.getActivity().getWindow())) {
            InputMethodManager inputMethodManager = (InputMethodManager) hostDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
        // This listener replaces the fragment's own, which removes the fragment once its dialog
        // is gone.
        hostDialog.onDismiss(dialog);
    }
}
