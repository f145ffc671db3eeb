/*
 * Converts a paged education-experience response into ResumeExperience items by delegating to the
 * owning ResumeDataSource.
 */
package com.ellevex.data.repository;

import app.resume.model.ResumeExperience;
import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.EduExpEntity;

import java.util.List;

class EduExpListMapper implements rx.functions.Func1<BaseResponse<PagedResponse<EduExpEntity>>, List<ResumeExperience>> {
    final ResumeDataSource owner;
    final ResumeExperience expInfo;

    EduExpListMapper(ResumeDataSource owner, ResumeExperience expInfo) {
        this.owner = owner;
        this.expInfo = expInfo;
    }

    @Override
    public List<ResumeExperience> call(BaseResponse<PagedResponse<EduExpEntity>> listResultHttpResult) {
        // The experience type comes from the expInfo captured at construction, so expInfo must be
        // non-null; the response's data is passed through as is.
        return owner.toExpItems(listResultHttpResult.data, expInfo.getExpType());
    }
}
