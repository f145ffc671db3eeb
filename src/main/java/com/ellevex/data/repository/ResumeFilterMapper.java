/*
 * Converts a paged filter response into domain filters, each built from the entity's name, its
 * options mapped to resume tags, and its id. Response order is kept, except that one named filter
 * is moved to the end.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.ResumeFilterEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.ResumeFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * resume filter mapper
 *
 */
class ResumeFilterMapper implements rx.functions.Func1<BaseResponse<PagedResponse<ResumeFilterEntity>>, List<ResumeFilter>> {

    final ResumeDataSource repository;

    ResumeFilterMapper(ResumeDataSource repository) {
        this.repository = repository;
    }

    @Override
    public List<ResumeFilter> call(BaseResponse<PagedResponse<ResumeFilterEntity>> entityBaseResponse) {
        List<ResumeFilter> filterList = new ArrayList<>();
        ResumeFilter temp = null;
        // Null data, null results or an empty result list all yield an empty list.
        if (null != entityBaseResponse.data && null != entityBaseResponse.data.results
                && !entityBaseResponse.data.results.isEmpty()) {
            for (ResumeFilterEntity filterEntity : entityBaseResponse.data.results) {
                ResumeFilter filter = new ResumeFilter(filterEntity.name,
                        ModelMapper.toResumeTags(filterEntity.opts), filterEntity.id);
                // The matching filter is held back instead of added; if several share that name,
                // only the last one seen is kept.
                if (filter.name.equals("其他")) {
                    temp = filter;
                } else {
                    filterList.add(filter);
                }
            }
        }
        //让其他 永远在列表最后
        if (null != temp) {
            filterList.add(temp);
        }
        return filterList;
    }
}
