/*
 * Converts a paged labels response into ResumeTag objects.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.Labels;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.ResumeTag;

import java.util.List;

class ResumeTagMapper implements rx.functions.Func1<BaseResponse<PagedResponse<Labels>>, List<ResumeTag>> {
    final ResumeDataSource owner;

    ResumeTagMapper(ResumeDataSource owner) {
        this.owner = owner;
    }

    @Override
    public List<ResumeTag> call(com.ellevex.data.core.BaseResponse<PagedResponse<Labels>> listResultHttpResult) {
        PagedResponse<Labels> data = listResultHttpResult.data;
        // Only the page's results field reaches ModelMapper; data must be non-null, or this line
        // throws.
        return ModelMapper.toResumeTags(data.results);
    }
}
