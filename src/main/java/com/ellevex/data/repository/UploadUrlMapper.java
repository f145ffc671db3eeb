/*
 * Emits the URL of an uploaded file from the reply's data, which must be non-null.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.UploadResult;

import rx.functions.Func1;

class UploadUrlMapper implements Func1<BaseResponse<UploadResult>, String> {
    final AuthRepository repository;

    UploadUrlMapper(AuthRepository repository) {
        this.repository = repository;
    }

    @Override public String call(BaseResponse<UploadResult> response) {
        return response.data.url;
    }
}
