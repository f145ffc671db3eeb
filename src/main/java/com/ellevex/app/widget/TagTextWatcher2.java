/*
 * Creates a tag whenever the input contains a space. The trimmed text becomes a ResumeTag through
 * createTag, which gets a box if none exists for it, and a ResumeTagEvent flagged true is posted.
 * Example: typing "java " adds the tag "java".
 */
package com.ellevex.app.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.domain.model.ResumeTag;

class TagTextWatcher2 implements TextWatcher {
    final TagSelectorView selector;

    TagTextWatcher2(TagSelectorView selector) {
        this.selector = selector;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both the changed sequence and the input's current text must contain a space.
        if (s.toString().contains(" ") && selector.tagInput.getText().toString().contains(" ")) {
            // Input made only of spaces creates nothing.
            if (s.toString().trim().isEmpty()) {
                return;
            }
            ResumeTag resumeTag = selector.createTag(s.toString().trim());
            if (selector.tagCheckBoxes.get(resumeTag) == null) {
                selector.addTagView(s.toString().trim(), resumeTag);
                ApiRepositories.getEventBus().post(ResumeTagEvent.create(resumeTag, true));
            }
            return;
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
