package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.domain.requester.AuthRequest;

import g.i_2;

import g.c.o;

class AuthUserRefresher implements o<BaseResponse, i_2<?>> {
    final AuthRepository repository;
    final AuthRequest request;

    AuthUserRefresher(AuthRepository repository, AuthRequest request) {
        this.repository = repository;
        this.request = request;
    }

    /**
     * The update response is ignored. The user is reloaded by request.userId.
     */
    @Override public i_2<?> call(BaseResponse httpResult) {
        return repository.getUserInfo(request.userId);
    }
}
