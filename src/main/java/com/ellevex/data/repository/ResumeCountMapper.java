/*
 * Reads the total count from a paged resume response, giving 0 when the response carries no page
 * data.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.ResumeEntity;

/**
 * count mapper
 *
 */

class ResumeCountMapper implements rx.functions.Func1<BaseResponse<PagedResponse<ResumeEntity>>, Integer> {

    final ResumeDataSource repository;

    ResumeCountMapper(ResumeDataSource repository) {
        this.repository = repository;
    }

    @Override
    public Integer call(BaseResponse<PagedResponse<ResumeEntity>> entityPagedResponse) {
        // Missing page data counts as zero; a present page returns its count field as is.
        if (null == entityPagedResponse.data) {
            return 0;
        }
        return entityPagedResponse.data.count;
    }
}
