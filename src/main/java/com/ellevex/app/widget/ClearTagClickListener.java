/*
 * Handles a click on a clear-tag checkbox by unchecking it and turning the dialog's keyword field
 * back into an editable, focused input. It also puts the hint back and shows the soft keyboard for
 * that field.
 */
package com.ellevex.app.widget;

import android.view.View;
import android.widget.CheckBox;

import com.ellevex.data.util.DisplayUtils;

class ClearTagClickListener implements View.OnClickListener {
    ClearTagClickListener(ResumeTagDialog dialog) {
        this.dialog = dialog;
    }
    final ResumeTagDialog dialog;

    @Override
    public void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        checkBox.setChecked(false);
        dialog.keywordInput.setEnabled(true);
        dialog.keywordInput.setFocusable(true);
        dialog.keywordInput.setFocusableInTouchMode(true);
        dialog.keywordInput.setHint("输入标签");
        dialog.keywordInput.requestFocus();
        DisplayUtils.showKeyboard(dialog.keywordInput);
    }
}
