/*
 * Adds a tag when the typed text contains a space: the trimmed text becomes a ResumeTag, is
 * counted, and the input is cleared. A posted task then refreshes the count label.
 */
package com.ellevex.app.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellevex.domain.model.ResumeTag;

class TagTextWatcher implements TextWatcher {
    final ResumeTagDialog dialog;

    TagTextWatcher(ResumeTagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both the changed text and the field's current text must contain a space, and the trimmed
        // text must not be empty. Example: "abc " adds the tag "abc", while a lone " " is ignored.
        if (!s.toString().contains(" ")) {
            return;
        }
        String ss = dialog.keywordInput.getText().toString();
        if (!ss.contains(" ")) {
            return;
        }

        if (s.toString().trim().isEmpty()) {
            return;
        }

        ResumeTag resumeTag = new ResumeTag(s.toString().trim());
        dialog.addTagView(resumeTag);
        dialog.checkedCount++;

        dialog.scrollView.post(new TagCountRunnable(this));
        // Clearing the field calls this watcher again with empty text, which the space check
        // returns on.
        dialog.keywordInput.setText("");

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
