/*
 * Turns the keyboard's Done action into a new tag: the trimmed keyword is added to the dialog and
 * counted, and the input is cleared. A posted task then scrolls to the end and refreshes the count
 * label.
 */
package com.ellevex.app.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ellevex.domain.model.ResumeTag;

class TagEditorActionListener implements TextView.OnEditorActionListener {

    TagEditorActionListener(ResumeTagDialog dialog) {
        this.dialog = dialog;
    }

    final ResumeTagDialog dialog;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            final String keyword = dialog.keywordInput.getText().toString().trim();
            // Blank or whitespace-only input returns false, as does any other action id, so the
            // event is left unconsumed.
            if (!TextUtils.isEmpty(keyword)) {
                ResumeTag resumeTag = new ResumeTag(keyword);
                dialog.addTagView(resumeTag);
                dialog.checkedCount++;

                dialog.scrollView.post(new ScrollToEndRunnable(this));
                dialog.keywordInput.setText("");
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
