/*
 * Extracts the resume id from a resume response; a response whose data is null throws
 * NullPointerException instead of yielding null.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.ResumeEntity;

class ResumeIdMapper implements rx.functions.Func1<BaseResponse<ResumeEntity>, String> {
    final ResumeDataSource outer;

    ResumeIdMapper(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public String call(BaseResponse<ResumeEntity> resumeEntityHttpResult) {
        return resumeEntityHttpResult.data.resumeId;
    }
}
