/*
 * Keeps a TagSelectorView's boxes in step with TagEvents from the event bus. ADD creates a box for
 * a non-customer tag that has none yet, and REMOVE drops the box of an equal tag. After a removal
 * the hint changes, and when no boxes are left the scroll view and action button are hidden and
 * the container is cleared.
 */
package com.ellevex.app.widget;

import android.view.View;
import android.widget.CheckBox;

import com.ellevex.app.R;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.TagEvent;
import com.ellevex.domain.model.ResumeTag;

import java.util.Map;

class TagEventHandler implements EventBus.EventListener<TagEvent> {
    final TagSelectorView selector;

    TagEventHandler(TagSelectorView selector) {
        this.selector = selector;
    }

    @Override
    public void onEvent(TagEvent event) {
        // Handling is serialised per event object.
        synchronized (event) {
            switch (event.action) {
                case ADD:
                    if (!event.tag.isCustomer && selector.tagCheckBoxes.get(event.tag.getKey()) == null) {
                        boolean need = true;
                        // Scans the keys with equals, so no box is added for a tag equal to one
                        // already shown.
                        for (Map.Entry<ResumeTag, CheckBox> entry : selector.tagCheckBoxes.entrySet()) {
                            if (entry.getKey().equals(event.tag)) {
                                need = false;
                                break;
                            }
                        }
                        if (need) {
                            selector.addTagView(event.tag.getKey(), event.tag);
                        }
                    }
                    break;
                case REMOVE:

                    for (Map.Entry<ResumeTag, CheckBox> entry : selector.tagCheckBoxes.entrySet()) {
                        if (entry.getKey().equals(event.tag)) {
                            CheckBox checkBox = entry.getValue();
                            if (checkBox != null) {
                                selector.tagContainer.removeView(checkBox);
                                selector.tagCheckBoxes.remove(entry.getKey());
                            }
                            // The loop breaks right after the removal, so it does not advance over
                            // the changed map.
                            break;
                        }
                    }
                    if (selector.tagCheckBoxes.values().isEmpty()) {
                        selector.scrollView.setVisibility(View.GONE);
                        selector.actionButton.setVisibility(View.GONE);
                        // Clears any remaining children of the container, not just tag boxes.
                        selector.tagContainer.removeAllViews();
                        selector.tagInput.setHint(selector.getResources().getString(R.string.hint_search_resume));
                    } else {
                        selector.tagInput.setHint("添加关键字");
                    }
                    break;
            }
        }
    }
}
