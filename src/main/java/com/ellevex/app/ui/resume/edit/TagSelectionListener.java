/*
 * When the tag dialog closes, reads its checked tags and writes their keys into the resume's tags
 * buffer as a comma list. It then stores the checked list as tagList and has the edit delegate
 * reload and scroll to the bottom. These are the same steps ResumeEditFragment takes for a
 * TagSelectEvent.
 */
package com.ellevex.app.ui.resume.edit;

import com.ellevex.app.widget.ResumeTagDialog;
import com.ellevex.domain.model.ResumeTag;

import java.util.List;

class TagSelectionListener implements ResumeTagDialog.OnDismissCallback {

    final TagLoadCallback loadCallback;
    final ResumeTagDialog dialog;

    TagSelectionListener(TagLoadCallback loadCallback, ResumeTagDialog dialog) {
        this.loadCallback = loadCallback;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
        // Example: checked tags a and b give "a,b," from the loop below.
        List<ResumeTag> tags = dialog.getCheckedTags();
        String tagstr = "";
        for (ResumeTag tag : tags) {
            tagstr += (tag.getKey() + ",");
        }
        // Any non-empty string loses the trailing comma, so "a,b," becomes "a,b".
        if (tagstr.length() > 0) {
            tagstr = tagstr.substring(0, tagstr.length() - 1);
        }
        // The buffer is replaced in place, so code holding the same StringBuffer sees the new
        // value.
        loadCallback.fragment.resume.tags.replace(0, loadCallback.fragment.resume.tags.length(), tagstr);
        // Stores the result of a second getCheckedTags call, not the list that built the string.
        loadCallback.fragment.resume.tagList = dialog.getCheckedTags();
        ((ResumeEditDelegate) loadCallback.fragment.getDelegate()).loadData();
        ((ResumeEditDelegate) loadCallback.fragment.getDelegate()).scrollToBottom();
    }
}
