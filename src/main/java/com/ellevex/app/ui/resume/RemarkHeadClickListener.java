/*
 * Opens the resume's remark list when a remark header is tapped and a presenter is set; the tapped
 * item is ignored, since the owner's resume supplies the list.
 */
package com.ellevex.app.ui.resume;

import android.view.View;

import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.ItemProxy.ItemSection;
import app.resume.model.ResumeEvent;

    class RemarkHeadClickListener implements ItemProxy.OnItemClickListener<ResumeEvent> {
        final ResumeDetailFragment2 owner;

        RemarkHeadClickListener(ResumeDetailFragment2 owner) {
            this.owner = owner;
        }

        @Override
        public void onItemClick(final ResumeEvent remarkItem, int position, View view, final ItemSection itemSection) {
            if (itemSection == ItemSection.HEAD && owner.presenter7 != null)
                owner.presenter7.showRemarks(owner.resume.remarkItems);
        }
    }
