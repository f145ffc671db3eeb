/*
 * Click listener for ResumeEditDelegate's tag section. Its handler is empty, so clicks that reach
 * it do nothing; taps on tag checkboxes are handled in TagHolder.
 */
package com.ellevex.app.ui.resume.edit;

import android.view.View;

import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.domain.model.UserResume;

class TagClickListener implements ItemProxy.OnItemClickListener<UserResume> {

    final ResumeEditDelegate owner;

    TagClickListener(ResumeEditDelegate resumeEditDelegate) {
        this.owner = resumeEditDelegate;

    }

    @Override
    public void onItemClick(UserResume userResume, int posi, View view, ItemProxy.ItemSection type) {
    }
}
