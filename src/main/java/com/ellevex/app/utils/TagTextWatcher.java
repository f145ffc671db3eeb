/*
 * TextWatcher that makes a tag as soon as a space is typed. The trimmed text becomes a ResumeTag,
 * which is added to FlowTextViewContainer and reported to its optional flowTagListener, and then
 * the input is cleared.
 */
package com.ellevex.app.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellevex.domain.model.ResumeTag;

class TagTextWatcher implements TextWatcher {

    final FlowTextViewContainer owner;

    TagTextWatcher(FlowTextViewContainer owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(" ") && owner.inputField.getText().toString().contains(" ")) {
            String text = s.toString().trim();
            // Text made only of spaces is ignored and stays in the field.
            if (text.isEmpty()) {
                return;
            }
            ResumeTag tag = new ResumeTag(s.toString().trim());

            owner.addTag(tag);

            if (owner.flowTagListener != null) {
                owner.flowTagListener.onTagAdded(tag);
            }

            // Clearing the field fires this watcher again with empty text, which fails the space
            // check and does nothing.
            owner.inputField.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
