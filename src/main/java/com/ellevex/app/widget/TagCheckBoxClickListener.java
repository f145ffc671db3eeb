/*
 * Click handler shared by all tag chips in TagSelectorView; it keeps at most one chip checked. A
 * CheckBox toggles itself before its click listener runs, so isChecked here is the new state. A
 * newly checked chip posts a ResumeTagEvent for its tag, unchecks every chip and strips its marker
 * character, then checks itself again. An unchecked chip either posts the event, if it carries the
 * marker, or gains the marker.
 */
package com.ellevex.app.widget;

import android.view.View;
import android.widget.CheckBox;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.domain.model.ResumeTag;

class TagCheckBoxClickListener implements View.OnClickListener {
    final TagSelectorView selector;

    TagCheckBoxClickListener(TagSelectorView selector) {
        this.selector = selector;
    }

    @Override
    public void onClick(View v) {
        CheckBox checkBox = (CheckBox) v;
        if (checkBox.isChecked()) {
            ApiRepositories.getEventBus().post(ResumeTagEvent.create((ResumeTag) checkBox.getTag(), false));
        }

        //只能选择一个标签
        if (checkBox.isChecked()) {
            for (CheckBox cb : selector.tagCheckBoxes.values()) {
                cb.setChecked(false);
                cb.setText(cb.getText().toString().replace("\ue656", ""));
            }
            checkBox.setChecked(true);

        } else {//已经选择的，再次点击，取消选择
            if (checkBox.getText().toString().contains("\ue656"))
                ApiRepositories.getEventBus().post(ResumeTagEvent.create((ResumeTag) checkBox.getTag(), false));
            else
                checkBox.setText(checkBox.getText() + "\ue656");
        }
    }
}
