package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.domain.model.UserInfo;

import g.i_2;

import g.c.o;

/**
 * The update response is ignored. The user is reloaded by the id of the saved UserInfo.
 */
class UserInfoRefresher implements o<BaseResponse, i_2<?>> {
    final AuthRepository repository;
    final UserInfo userInfo;

    UserInfoRefresher(AuthRepository repository, UserInfo userInfo) {
        this.repository = repository;
        this.userInfo = userInfo;
    }

    @Override public i_2<?> call(BaseResponse httpResult) {
        return repository.getUserInfo(userInfo.id);
    }
}
