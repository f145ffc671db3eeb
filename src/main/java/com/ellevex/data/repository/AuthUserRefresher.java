/*
 * Ignores the update response and fetches the user again through AuthRepository.getUserInfo, using
 * the user id from the bind request, so the chain emits the refreshed user info.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.domain.requester.AuthRequest;

import rx.Observable;

import rx.functions.Func1;

class AuthUserRefresher implements Func1<BaseResponse, Observable<?>> {
    final AuthRepository repository;
    final AuthRequest request;

    AuthUserRefresher(AuthRepository repository, AuthRequest request) {
        this.repository = repository;
        this.request = request;
    }

    @Override public Observable<?> call(BaseResponse httpResult) {
        return repository.getUserInfo(request.userId);
    }
}
