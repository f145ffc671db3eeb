package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.ShareEntity;

import rx.functions.Func1;

class ShareUrlMapper implements Func1<BaseResponse<ShareEntity>, String> {
    final ShareRepository repository;

    ShareUrlMapper(ShareRepository repository) {
        this.repository = repository;
    }

    @Override public String call(BaseResponse<ShareEntity> response) {
        // response.data must be non-null. The share id is appended to the repository's prefix.
        return repository.sharePath + response.data.shareId;
    }
}
