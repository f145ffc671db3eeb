/*
 * Turns a paged server response of system messages into domain models, keeping their order. Only
 * content and time are copied from each entity.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.PagedResponse;
import com.ellevex.data.entity.SystemMessageEntity;
import com.ellevex.domain.model.SystemMessageModel;

import java.util.ArrayList;
import java.util.List;

class SystemMessageMapper implements rx.functions.Func1<BaseResponse<PagedResponse<SystemMessageEntity>>, List<SystemMessageModel>> {

    @Override
    public List<SystemMessageModel> call(BaseResponse<PagedResponse<SystemMessageEntity>> response) {
        // When results is empty, a new empty list is returned, never null.
        List<SystemMessageModel> messages = new ArrayList<>();
        for (SystemMessageEntity entity : response.data.results) {
            SystemMessageModel model = new SystemMessageModel();
            model.content = entity.content;
            model.time = entity.time;
            messages.add(model);
        }
        return messages;
    }
}
