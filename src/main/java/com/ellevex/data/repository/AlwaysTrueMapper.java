package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;

/**
 * Yields true for any response; neither its status nor its data is inspected.
 */
class AlwaysTrueMapper implements g.c.o<BaseResponse, Boolean> {
    final DataRepository owner;

    AlwaysTrueMapper(DataRepository owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call(BaseResponse httpResult) {
        return true;
    }
}
