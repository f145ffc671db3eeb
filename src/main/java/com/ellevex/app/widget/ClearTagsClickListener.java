/*
 * Clears every tag shown by a TagSelectorView when clicked. It collects the ResumeTag stored on
 * each checkbox, empties the selector's checkbox map and tag container, and hides its scroll view
 * and action button. It then posts one ResumeTagEvent per collected tag on the shared event bus.
 */
package com.ellevex.app.widget;

import android.view.View;
import android.widget.CheckBox;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.domain.model.ResumeTag;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ClearTagsClickListener implements View.OnClickListener {

    final TagSelectorView selector;

    ClearTagsClickListener(TagSelectorView selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View v) {
        if (!selector.tagCheckBoxes.values().isEmpty()) {
            Set<Map.Entry<ResumeTag, CheckBox>> entries = selector.tagCheckBoxes.entrySet();
            Iterator<Map.Entry<ResumeTag, CheckBox>> iterator = entries.iterator();
            List<ResumeTag> data = new ArrayList<>();
            while (iterator.hasNext()){
                // The tag is read from each CheckBox's view tag, not from the map key. The tags
                // are copied into a list here because the map is cleared right below.
                data .add((ResumeTag) iterator.next().getValue().getTag());
            }
            selector.tagCheckBoxes.clear();
            selector.tagContainer.removeAllViews();
            selector.scrollView.setVisibility(View.GONE);
            selector.actionButton.setVisibility(View.GONE);
            // Events are posted only after the views are removed, so anything reacting to them
            // sees an already empty selector. Each event is created with false as its second
            // argument.
            for (ResumeTag resumeTag:data){
                ApiRepositories.getEventBus().post(ResumeTagEvent.create(resumeTag,false));
            }
        }
    }
}
