/*
 * Editor-action listener for FlowTextViewContainer's input field. On a Done or IME_NULL action, it
 * turns the trimmed input into a ResumeTag, adds the tag and clears the field.
 */
package com.ellevex.app.utils;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ellevex.domain.model.ResumeTag;

class TagEditorActionListener implements TextView.OnEditorActionListener {
    final FlowTextViewContainer owner;

    TagEditorActionListener(FlowTextViewContainer owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            String content = owner.inputField.getText().toString().trim();
            // Blank or whitespace-only input falls through to return false, leaving the field
            // unchanged and the action unconsumed.
            if (!TextUtils.isEmpty(content)){
                ResumeTag tag = new ResumeTag(content);
                owner.addTag(tag);
                owner.inputField.setText("");
                // Returning true consumes the action.
                return true;
            }
        }
        return false;
    }
}
