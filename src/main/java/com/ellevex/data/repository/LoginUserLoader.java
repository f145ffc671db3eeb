/*
 * Turns a login response into a stream of user info by fetching the user for the logged-in id from
 * the repository, then running each result through GuestAccountUpdater, which reads this loader's
 * request and repository.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.LoginInfo;
import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.requester.AuthRequest;

import rx.Observable;

/**
 *  user auth info ==> user model;
 *
 */
class LoginUserLoader implements rx.functions.Func1<BaseResponse<LoginInfo>, Observable<UserInfo>> {

    final AuthRepository repository;
    final AuthRequest request;

    LoginUserLoader(AuthRepository repository, AuthRequest request) {
        this.repository = repository;
        this.request = request;
    }

    @Override
    public Observable<UserInfo> call(BaseResponse<LoginInfo> loginInfoBaseResponse) {

        // Passing this loader lets the updater see the request's auth type.
        return repository.getUserInfo(loginInfoBaseResponse.data.id)
                .map(new GuestAccountUpdater(LoginUserLoader.this));
    }
}
