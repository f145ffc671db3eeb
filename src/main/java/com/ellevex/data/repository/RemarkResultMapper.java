/*
 * Converts a single-remark response to a Remark via ModelMapper.toRemark, yielding null when data
 * is null; its logic matches RemarkEntityResultMapper.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.RemarkEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.Remark;

class RemarkResultMapper implements rx.functions.Func1<BaseResponse<RemarkEntity>, Remark> {
    final ResumeDataSource outer;

    RemarkResultMapper(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public Remark call(BaseResponse<RemarkEntity> remakrEntityHttpResult) {
        if(remakrEntityHttpResult.data != null) {
            return ModelMapper.toRemark(remakrEntityHttpResult.data);
        }
        return null;
    }
}
