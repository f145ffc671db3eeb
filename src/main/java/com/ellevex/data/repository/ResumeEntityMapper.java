/*
 * Maps a single-resume response into a ResumeModel through ModelMapper.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.ResumeModel;

class ResumeEntityMapper implements rx.functions.Func1<BaseResponse<ResumeEntity>, ResumeModel> {
    final ResumeDataSource owner;

    ResumeEntityMapper(ResumeDataSource owner) {
        this.owner = owner;
    }

    @Override
    public ResumeModel call(BaseResponse<ResumeEntity> resumeEntityHttpResult) {
        ResumeEntity data = resumeEntityHttpResult.data;
        // A response without data yields null rather than an empty model, so subscribers must
        // check for null.
        if (data != null)
            return ModelMapper.toResumeModel(data);
        else
            return null;
    }
}
