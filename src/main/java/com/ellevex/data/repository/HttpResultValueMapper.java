/*
 * Unwraps a string response by returning its data field, which may be null; the response object
 * itself must not be null.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;

class HttpResultValueMapper implements rx.functions.Func1<BaseResponse<String>, String> {
    final ResumeDataSource outer;

    HttpResultValueMapper(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public String call(BaseResponse<String> stringHttpResult) {
        return stringHttpResult.data;
    }
}
