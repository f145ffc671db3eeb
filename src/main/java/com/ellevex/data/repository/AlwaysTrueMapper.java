/*
 * Maps any BaseResponse to true without inspecting its content, so a stream keeps only the fact
 * that a response arrived.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;

class AlwaysTrueMapper implements rx.functions.Func1<BaseResponse, Boolean> {
    final ResumeDataSource owner;

    AlwaysTrueMapper(ResumeDataSource owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call(BaseResponse httpResult) {
        return true;
    }
}
