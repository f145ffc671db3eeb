/*
 * Converts a paged project-experience response into ResumeExperience items through the owner's
 * toExpItems.
 */
package com.ellevex.data.repository;

import app.resume.model.ResumeExperience;
import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.ProjExpEntity;

import java.util.List;

class ProjExpListMapper implements rx.functions.Func1<BaseResponse<PagedResponse<ProjExpEntity>>, List<ResumeExperience>> {
    final ResumeDataSource owner;
    final ResumeExperience expInfo;

    ProjExpListMapper(ResumeDataSource owner, ResumeExperience expInfo) {
        this.owner = owner;
        this.expInfo = expInfo;
    }

    @Override
    public List<ResumeExperience> call(BaseResponse<PagedResponse<ProjExpEntity>> listResultHttpResult) {
        // The experience type is read from the expInfo given at construction, so that value
        // decides how the owner builds the items.
        return owner.toExpItems(listResultHttpResult.data, expInfo.getExpType());
    }
}
