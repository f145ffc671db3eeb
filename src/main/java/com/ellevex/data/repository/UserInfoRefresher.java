/*
 * Discards the update reply and fetches the user again through AuthRepository.getUserInfo with the
 * saved userInfo.id. The chain goes on with the server's current user data.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.domain.model.UserInfo;

import rx.Observable;

import rx.functions.Func1;

class UserInfoRefresher implements Func1<BaseResponse, Observable<?>> {
    final AuthRepository repository;
    final UserInfo userInfo;

    UserInfoRefresher(AuthRepository repository, UserInfo userInfo) {
        this.repository = repository;
        this.userInfo = userInfo;
    }

    @Override public Observable<?> call(BaseResponse httpResult) {
        return repository.getUserInfo(userInfo.id);
    }
}
