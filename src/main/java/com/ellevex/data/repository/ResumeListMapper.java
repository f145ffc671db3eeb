/*
 * Maps a paged resume response to a list of domain resume models, one per entity, in the order the
 * response lists them.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.ResumeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * resume mapper : data resume ===> domain resume model;
 *
 */
class ResumeListMapper implements rx.functions.Func1<BaseResponse<PagedResponse<ResumeEntity>>, List<ResumeModel>> {

    final ResumeDataSource repository;

    ResumeListMapper(ResumeDataSource repository) {
        this.repository = repository;
    }

    @Override
    public List<ResumeModel> call(BaseResponse<PagedResponse<ResumeEntity>> entityPagedResponse) {

        List<ResumeModel> userResumes = new ArrayList<>();
        // Missing data, missing results or an empty page all return a fresh empty list, so this
        // method never returns null.
        if (null == entityPagedResponse.data || null == entityPagedResponse.data.results
                || entityPagedResponse.data.results.isEmpty()) {
            return userResumes;
        }
        List<ResumeEntity> resumes = entityPagedResponse.data.results;
        for (ResumeEntity userResumeEntity : resumes) {
            // Each entity is converted by ModelMapper, and none is filtered out.
            userResumes.add(ModelMapper.toResumeModel(userResumeEntity));
        }
        return userResumes;
    }
}
