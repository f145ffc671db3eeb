package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.LoginInfo;
import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.requester.AuthRequest;

import g.i_2;

/**
 *  user auth info ==> user model;
 *
 */
class LoginUserLoader implements g.c.o<BaseResponse<LoginInfo>, i_2<UserInfo>> {

    final AuthRepository repository;
    final AuthRequest request;

    LoginUserLoader(AuthRepository repository, AuthRequest request) {
        this.repository = repository;
        this.request = request;
    }

    /**
     * The response must carry data with an id; the fetched user info then passes through the
     * guest-account step.
     */
    @Override
    public i_2<UserInfo> call(BaseResponse<LoginInfo> loginInfoBaseResponse) {

        return repository.getUserInfo(loginInfoBaseResponse.data.id)
                .c(new GuestAccountUpdater(LoginUserLoader.this));
    }
}
