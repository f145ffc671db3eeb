/*
 * Reacts only to header taps in the experience list. It finds which section proxy owns the tapped
 * position, then asks the presenter to show that section's items together with a blank entry of
 * the matching kind.
 */
package com.ellevex.app.ui.resume;

import android.view.View;

import com.ellevex.app.adapter2.ItemProxy;
import com.ellevex.app.adapter2.ItemProxy.ItemSection;
import com.ellevex.domain.model.EduExp;
import com.ellevex.domain.model.ProjExp;
import com.ellevex.domain.model.WorkExp;
import app.resume.model.ResumeExperience;

class ExpHeadClickListener implements ItemProxy.OnItemClickListener<ResumeExperience> {
    final ResumeDetailFragment2 owner;

    ExpHeadClickListener(ResumeDetailFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(ResumeExperience resumeExperience, int position, View view, ItemSection itemSection) {
        if (itemSection == ItemSection.HEAD) {
            ItemProxy itemAdapterByPosi = owner.getAdapter().getProxyByPosition(position);
            ResumeExperience tempItem = null;
            // Sections are matched by identity against the owner's work, project and education
            // proxies, and an unmatched proxy leaves the template null. Example: tapping the
            // project header yields a ProjExp carrying the current resume id.
            if (itemAdapterByPosi == owner.workSection)
                tempItem = new WorkExp(owner.resume.resumeId);
            else if (itemAdapterByPosi == owner.projectSection)
                tempItem = new ProjExp(owner.resume.resumeId);
            else if (itemAdapterByPosi == owner.eduSection)
                tempItem = new EduExp(owner.resume.resumeId);

            if (owner.presenter7 != null)
                owner.presenter7.showExpItem(itemAdapterByPosi.getItems(), tempItem);
        }
    }
}
