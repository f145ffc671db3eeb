/*
 * Marks the cached account as a guest when the login request was a guest login, then hands the
 * user info on unchanged; LoginUserLoader maps its user-info stream through it, sharing its
 * repository and request.
 */
package com.ellevex.data.repository;

import com.ellevex.data.entity.UserAccount;
import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.requester.AuthRequest;

/**
 * marks the cached account as guest after a guest login; passes the user info through;
 *
 */

class GuestAccountUpdater implements rx.functions.Func1 {

    final LoginUserLoader parent;

    GuestAccountUpdater(LoginUserLoader parent) {
        this.parent = parent;
    }


    @Override
    public Object call(Object object) {
        UserInfo userInfo = (UserInfo) object;
        saveGuestAccount(userInfo);
        return userInfo;
    }
    public UserInfo saveGuestAccount(UserInfo user) {
        // Only guest logins touch the cache; every other auth type passes the user straight
        // through.
        if (parent.request.authType == AuthRequest.AuthType.GUEST_LOGIN) {
            UserAccount account = (UserAccount) parent.repository.userCache.find(
                    new UserAccount(user.id));
            account.setGuest(true);
            parent.repository.userCache.update(account);
        }
        return user;
    }
}
