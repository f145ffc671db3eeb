/*
 * Declares the account operations a data layer must offer: login, user lookup, registration,
 * verification codes, password resets and changes, account binding and profile edits. Each returns
 * an RxJava Observable, and eight of the eleven take a single AuthRequest.
 */
package com.ellevex.app.domain.repo;

import com.ellevex.app.domain.interactor.basic.InteractorApi;
import com.ellevex.app.domain.model.UserInfo;
import com.ellevex.app.domain.requester.AuthRequest;

import rx.Observable;

public interface AuthRepo extends InteractorApi {

    Observable<UserInfo> login(AuthRequest request);

    Observable<UserInfo> getUserInfo(String userId);

    Observable modifyUserName(UserInfo request);

    Observable regist(AuthRequest request);

    Observable getVaildMailCode(AuthRequest request);

    Observable resetPwd(AuthRequest request);

    Observable getValidLoginCode(AuthRequest request);

    Observable bindAccount(AuthRequest request);

    Observable modifyUserHeadImg(String path, String userId);

    Observable modifPwd(AuthRequest request);

    Observable varifyCode(AuthRequest request);

}
