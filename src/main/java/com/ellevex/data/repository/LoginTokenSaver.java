/*
 * When a login response carries login info, stores its refresh and access tokens together as one
 * Token2 in the repository's token store.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.token.Token2;
import com.ellevex.data.entity.LoginInfo;

/**
 * store user token;
 *
 */

class LoginTokenSaver implements rx.functions.Action1<BaseResponse<LoginInfo>> {

    final AuthRepository repository;

    LoginTokenSaver(AuthRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(BaseResponse<LoginInfo> loginInfoBaseResponse) {
        LoginInfo loginInfo = loginInfoBaseResponse.data;
        // A response without data stores nothing.
        if (null != loginInfo) {
            repository.tokenStore.put(new Token2(loginInfo.refershToken, loginInfo.accessToken));
        }
    }
}
