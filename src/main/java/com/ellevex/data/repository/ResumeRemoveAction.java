/*
 * When a response arrives, deletes the resume whose id was fixed at construction from the local
 * cache, whatever the response holds, by matching on a ResumeEntity carrying only that id.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.Repository;
import com.ellevex.data.entity.ResumeEntity;

class ResumeRemoveAction implements rx.functions.Action1<BaseResponse> {
    final ResumeDataSource outer;
    final String resumeId;

    ResumeRemoveAction(ResumeDataSource outer, String resumeId) {
        this.outer = outer;
        this.resumeId = resumeId;
    }

    @Override
    public void call(BaseResponse httpResult) {
        Repository<ResumeEntity> repository = this.outer.database.getResumeCache();
        ResumeEntity entity = new ResumeEntity();
        entity.resumeId = resumeId;
        repository.delete(entity);
    }
}
