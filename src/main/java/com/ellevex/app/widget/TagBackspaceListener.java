/*
 * Handles backspace in a TagSelectorView's tag input. When the input is empty, one key press
 * unchecks the last tag box, and a further press removes that box and posts a ResumeTagEvent with
 * false. After either step the input hint changes depending on whether any tag boxes remain, and
 * the scroll view is hidden when none do.
 */
package com.ellevex.app.widget;

import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;

import com.ellevex.app.R;
import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.domain.model.ResumeTag;

import java.util.Map;

class TagBackspaceListener implements View.OnKeyListener {
    final TagSelectorView selector;

    TagBackspaceListener(TagSelectorView selector) {
        this.selector = selector;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While text is present, the key is left to delete a character.
            boolean deleteEnabled = selector.tagInput.getText().toString().isEmpty();
            if (!deleteEnabled) {
                return false;
            }
            if (!selector.tagCheckBoxes.values().isEmpty()) {
                int num = 0;
                CheckBox lastTagView = null;
                // The last entry is the one reached after size-1 steps of the map's iteration
                // order.
                for (Map.Entry<ResumeTag, CheckBox> entry : selector.tagCheckBoxes.entrySet()) {
                    if (num == selector.tagCheckBoxes.size() - 1) {
                        lastTagView = entry.getValue();
                        break;
                    }
                    num++;
                }
                if (lastTagView.isChecked()) {
                    lastTagView.setChecked(false);
                } else {
                    for (Map.Entry<ResumeTag, CheckBox> entry : selector.tagCheckBoxes.entrySet()) {
                        if (entry.getKey().equals(lastTagView.getTag())) {
                            CheckBox checkBox = entry.getValue();
                            if (checkBox != null) {
                                selector.tagContainer.removeView(checkBox);
                                selector.tagCheckBoxes.remove(entry.getKey());
                            }
                            // The loop breaks right after the removal, so it does not advance over
                            // a map it has just changed.
                            break;
                        }
                    }
                    ApiRepositories.getEventBus().post(ResumeTagEvent.create((ResumeTag) lastTagView.getTag(), false));
                }
            }
            if (selector.tagCheckBoxes.isEmpty()) {
                selector.scrollView.setVisibility(View.GONE);
                selector.tagInput.setHint(selector.getResources().getString(R.string.hint_search_resume));

            } else {
                selector.tagInput.setHint("添加关键字");
            }
        }
        // Returns false in every case, so the EditText still receives the key.
        return false;
    }
}
