/*
 * Side-effect step that caches a fetched resume: stamps it with the current read time, sets infod
 * to whether its info remark list is non-empty, and inserts it into the database resume cache.
 * Responses without data are ignored.
 */
package com.ellevex.data.repository;

import app.resume.text.DateUtil;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.Repository;
import com.ellevex.data.entity.RemarkEntity;
import com.ellevex.data.entity.ResumeEntity;

import java.util.List;

class ResumeCacheAction implements rx.functions.Action1<BaseResponse<ResumeEntity>> {
    final ResumeDataSource outer;

    ResumeCacheAction(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public void call(BaseResponse<ResumeEntity> resumeHttpResult) {
        if(resumeHttpResult.data != null) {
            ResumeEntity entity = resumeHttpResult.data;
            entity.readTime = DateUtil.now();
            List<RemarkEntity> remarkEntities = entity.info;
            // Both a null and an empty info list give false.
            entity.infod = remarkEntities != null && remarkEntities.size() > 0;
            Repository<ResumeEntity> repository = this.outer.database.getResumeCache();
            repository.insert(entity);
        }
    }
}
