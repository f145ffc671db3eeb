/*
 * On a header tap with a presenter set, passes the owner's current resume, not the tapped item, to
 * editResume; other section taps do nothing.
 */
package com.ellevex.app.ui.resume;

import android.view.View;

import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.ItemProxy.ItemSection;
import com.ellevex.domain.model.ResumeModel;

    class ResumeHeadClickListener implements ItemProxy.OnItemClickListener<ResumeModel> {
        final ResumeDetailFragment2 owner;

        ResumeHeadClickListener(ResumeDetailFragment2 owner) {
            this.owner = owner;
        }

        @Override
        public void onItemClick(final ResumeModel data, int position, View view, final ItemSection itemSection) {
            if (itemSection == ItemSection.HEAD && owner.presenter7 != null)
                    owner.presenter7.editResume(owner.resume);
        }
    }
