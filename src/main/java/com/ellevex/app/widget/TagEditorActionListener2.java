/*
 * Turns the Done action on a TagSelectorView's input into a new tag. The trimmed text becomes a
 * ResumeTag through createTag, which is added as a box and announced with a ResumeTagEvent flagged
 * true. Nothing is added if the text is empty or an equal tag already has a box.
 */
package com.ellevex.app.widget;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.domain.model.ResumeTag;

class TagEditorActionListener2 implements TextView.OnEditorActionListener {
    final TagSelectorView selector;

    TagEditorActionListener2(TagSelectorView selector) {
        this.selector = selector;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean consumed = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String tagName = selector.tagInput.getText().toString().trim();
            ResumeTag resumeTag = selector.createTag(tagName);
            // The lookup depends on ResumeTag equality with the map's keys.
            if (!TextUtils.isEmpty(tagName) && selector.tagCheckBoxes.get(resumeTag) == null) {
                selector.addTagView(tagName, resumeTag);
                ApiRepositories.getEventBus().post(ResumeTagEvent.create(resumeTag, true));
                consumed = true;
            }
        }
        // True only when a tag was added; otherwise the editor's default Done handling runs.
        return consumed;
    }
}
