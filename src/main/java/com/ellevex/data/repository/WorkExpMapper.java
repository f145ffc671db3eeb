/*
 * Turns a paged work-experience response into resume experience items by delegating to the
 * repository's toExpItems.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.WorkExpEntity;

import app.resume.model.ResumeExperience;

import java.util.List;

/**
 * work exp mapper : data work expcience ===> domain work experience model;
 *
 */
class WorkExpMapper implements rx.functions.Func1<BaseResponse<PagedResponse<WorkExpEntity>>,List<ResumeExperience>> {

    final ResumeDataSource repository;
    final ResumeExperience workExp;

    WorkExpMapper(ResumeDataSource repository, ResumeExperience workExp) {
        this.repository = repository;
        this.workExp = workExp;
    }

    @Override
    public List<ResumeExperience> call(BaseResponse<PagedResponse<WorkExpEntity>> entityPagedResponse) {
        // The page data is passed as is, even when null, and the experience type always comes from
        // the workExp given at construction.
        return repository.toExpItems(entityPagedResponse.data,workExp.getExpType());
    }
}
