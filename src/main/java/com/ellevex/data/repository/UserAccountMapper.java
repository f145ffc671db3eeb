/*
 * Caches the account from a user response and converts it to domain user info.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.UserInfo;

/**
 * user account ==> user info;
 */

class UserAccountMapper implements rx.functions.Func1<BaseResponse<UserAccount>, UserInfo> {

    final AuthRepository repository;

    UserAccountMapper(AuthRepository repository) {
        this.repository = repository;
    }

    @Override
    public UserInfo call(BaseResponse<UserAccount> userAccountBaseResponse) {
        // The insert is called before the null check, so it receives the data even when that data
        // is null; only the mapping is guarded, and it returns null for a response without data.
        repository.userCache.insert(userAccountBaseResponse.data);
        return null == userAccountBaseResponse.data ? null
                : ModelMapper.toUserInfo(userAccountBaseResponse.data);
    }
}
