/*
 * Caches a fetched resume and converts it in one step: stamps its read time, inserts the entity
 * into the resume cache, then maps it to a ResumeModel. A response without data caches nothing and
 * yields null.
 */
package com.ellevex.data.repository;

import app.resume.text.DateUtil;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.Repository;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.ResumeModel;

class ResumeCacheMapper implements rx.functions.Func1<BaseResponse<ResumeEntity>, ResumeModel> {
    final ResumeDataSource outer;

    ResumeCacheMapper(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public ResumeModel call(BaseResponse<ResumeEntity> resumeHttpResult) {
        if(resumeHttpResult.data != null) {
            // The read time is set before the insert so the cached entity carries it.
            resumeHttpResult.data.readTime = DateUtil.now();
            Repository<ResumeEntity> repository = this.outer.database.getResumeCache();
            repository.insert(resumeHttpResult.data);
            return ModelMapper.toResumeModel(resumeHttpResult.data);
        }
        return null;
    }
}
