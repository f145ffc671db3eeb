/*
 * Converts a paged remark response into a new list of domain Remarks, one per entity in the page's
 * results, keeping their order.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.RemarkEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.Remark;

import java.util.ArrayList;
import java.util.List;

class RemarkListMapper implements rx.functions.Func1<BaseResponse<PagedResponse<RemarkEntity>>, List<Remark>> {
    final ResumeDataSource outer;

    RemarkListMapper(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public List<Remark> call(BaseResponse<PagedResponse<RemarkEntity>> listResultHttpResult) {
        // Missing data yields null rather than an empty list, while a present page whose results
        // are null throws NullPointerException in the loop.
        if(listResultHttpResult.data != null) {
            List<RemarkEntity> entities = listResultHttpResult.data.results;
            List<Remark> remarks = new ArrayList<>();
            for(RemarkEntity entity:entities) {
                remarks.add(ModelMapper.toRemark(entity));
            }
            return remarks;
        }
        return null;
    }
}
