/*
 * Converts a single-remark response into a domain Remark through ModelMapper.toRemark, returning
 * null when the response carries no data; the response object itself must not be null.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.RemarkEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.Remark;

class RemarkEntityResultMapper implements rx.functions.Func1<BaseResponse<RemarkEntity>, Remark> {

    final ResumeDataSource outer;

    RemarkEntityResultMapper(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public Remark call(BaseResponse<RemarkEntity> remarkEntityHttpResult) {
        if(remarkEntityHttpResult.data != null) {
            return ModelMapper.toRemark(remarkEntityHttpResult.data);
        }
        return null;
    }
}
