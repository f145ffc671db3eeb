/*
 * Implements authentication and account calls over a Retrofit UserApi, turning HTTP results into
 * domain UserInfo objects and keeping a local UserAccount cache in step. A single AccessToken,
 * backed by the shared token cache, feeds both the Retrofit service and its header interceptor,
 * and login stores the returned tokens in it. Several flows chain calls: registration continues
 * into login, login into a user fetch, and profile, head image and account-binding changes end by
 * fetching the user again, which rewrites the cached account.
 */
package com.ellevex.app.data.repo;

import android.content.Context;

import com.ellevex.app.data.api.auth.UserApi;
import com.ellevex.app.data.api.token.CacheFactory;
import com.ellevex.app.data.core.Cache;
import com.ellevex.app.data.core.HttpResult;
import com.ellevex.app.data.core.token.AccessToken;
import com.ellevex.app.data.core.token.Token;
import com.ellevex.app.data.entity.LoginInfo;
import com.ellevex.app.data.entity.UpLoadFileInfo;
import com.ellevex.app.data.entity.UploadResult;
import com.ellevex.app.data.entity.UserAccount;
import com.ellevex.app.data.interceptor.HeadTokenInterceptor;
import com.ellevex.app.data.utils.ModelMapper;
import com.ellevex.app.data.utils.RetrofitServiceFactory;
import com.ellevex.app.domain.model.UserInfo;
import com.ellevex.app.domain.repo.AuthRepo;
import com.ellevex.app.domain.requester.AuthRequest;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class AuthRepoImpl implements AuthRepo {

    UserApi userApi;
    private AccessToken accessToken;
    private final Cache<UserAccount> userAccountCache;
    private CacheFactory tokenCacheFactory;

    /**
     * The AccessToken must be built before the service, because the same instance is passed both
     * to the service factory and to the HeadTokenInterceptor; both caches come from the one
     * CacheFactory for this context.
     */
    public AuthRepoImpl(Context context, String currentUrl) {
        tokenCacheFactory = CacheFactory.getInstance(context);
        userAccountCache = tokenCacheFactory.getUserAccountCache();
        accessToken = new AccessToken(tokenCacheFactory.getAccessTokenCache(),currentUrl);
        userApi = RetrofitServiceFactory.createCommonRetorfitService(UserApi.class, currentUrl, accessToken, new HeadTokenInterceptor(accessToken));
    }

    @Override
    public Observable<UserInfo> login(final AuthRequest authRequest) {
        // doOnNext runs before flatMap, so the new refresh and access tokens are stored before the
        // follow-up user request is made; a reply without data stores nothing.
        return userApi.login(authRequest.username, authRequest.password, authRequest.code)
                .doOnNext(new Action1<HttpResult<LoginInfo>>() {
                    @Override
                    public void call(HttpResult<LoginInfo> loginInfoHttpResult) {
                        LoginInfo info = loginInfoHttpResult.data;
                        if (info != null) {
                            accessToken.put(new Token(info.refershToken, info.accessToken));
                        }
                    }
                })
                .flatMap(new Func1<HttpResult<LoginInfo>, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(HttpResult<LoginInfo> loginInfoHttpResult) {
                        LoginInfo info = loginInfoHttpResult.data;
                        if (info == null) {
                            // A reply with no data becomes an error instead of a user fetch, so
                            // subscribers see onError rather than a null user.
                            return Observable.error(new IllegalStateException("Login returned no data"));
                        }
                        return getUserInfo(info.id).map(new Func1<UserInfo, UserInfo>() {
                            @Override
                            public UserInfo call(UserInfo userInfo) {
                                // For guest logins, the cached account that getUserInfo just wrote
                                // is read back, flagged as guest and saved again.
                                if(authRequest.authType == AuthRequest.AuthType.GUEST){
                                    UserAccount userAccount = new UserAccount(userInfo.id);
                                    userAccount = userAccountCache.queryCache(userAccount);
                                    userAccount.setGuest(true);
                                    userAccountCache.modifyCache(userAccount);
                                }
                                return userInfo;
                            }
                        });
                    }
                }).debounce(3, TimeUnit.MILLISECONDS);
    }

    @Override
    public Observable regist(final AuthRequest authRequest) {
        return userApi.regist(authRequest.username, authRequest.password, authRequest.code, authRequest.name, authRequest.phone)
                .flatMap(new Func1<HttpResult, Observable<?>>() {
                    @Override
                    public Observable<?> call(HttpResult httpResult) {
                        // The registration reply is ignored; on success the same request is used
                        // to log in, so the caller receives the login result.
                        return login(authRequest);
                    }
                });
    }

    @Override
    public Observable getVaildMailCode(AuthRequest authRequest) {
        // origin is sent as its lower-cased string form.
        return userApi.getVaildMailCode(authRequest.username, authRequest.origin.toString().toLowerCase());
    }

    @Override
    public Observable getValidLoginCode(AuthRequest authRequest) {
        return userApi.getValidLoginCode(authRequest.username);
    }

    @Override
    public Observable varifyCode(AuthRequest authRequest) {
        return userApi.varifyCode(authRequest.username, authRequest.code);
    }

    @Override
    public Observable<UserInfo> getUserInfo(final String id) {
        return userApi.getUserInfo(id).map(new Func1<HttpResult<UserAccount>, UserInfo>() {
            @Override
            public UserInfo call(HttpResult<UserAccount> userAccountHttpResult) {
                // The raw account is cached before mapping, and when data is null the stream emits
                // null rather than failing.
                userAccountCache.saveCache(userAccountHttpResult.data);
                UserAccount userAccount = userAccountHttpResult.data;
                return userAccount == null ? null : ModelMapper.transFerUser(userAccount);
            }
        });
    }

    @Override
    public Observable resetPwd(final AuthRequest authRequest) {
        return userApi.modifyPass(authRequest);
    }

    @Override
    public Observable modifyUserName(final UserInfo userInfo) {
        // After the update, the user is fetched again to refresh the cache, and the final map
        // turns the result into null, so callers only learn that the chain finished.
        return userApi.modifyUserName(userInfo.id, ModelMapper.transFerUser(userInfo)).flatMap(new Func1<HttpResult, Observable<?>>() {
            @Override
            public Observable<?> call(HttpResult httpResult) {
                return AuthRepoImpl.this.getUserInfo(userInfo.id);
            }
        }).map(new Func1() {
            @Override
            public Object call(Object o) {
                return null;
            }
        });
    }

    @Override
    public Observable modifyUserHeadImg(final String path, final String userId) {
        //修改头像接口和用户名接口一样
        UpLoadFileInfo upLoadFileInfo = new UpLoadFileInfo(path, null);
        // Uploads the image first, then copies the cached account, sets headImg to the returned
        // url and sends it through modifyUserName, which also fetches the user again.
        return userApi.uploadFile(upLoadFileInfo.map)
                .flatMap(new Func1<HttpResult<UploadResult>, Observable<?>>() {
                    @Override
                    public Observable<?> call(HttpResult<UploadResult> uploadResultHttpResult) {
                        UploadResult result = uploadResultHttpResult.data;
                        UserAccount account = new UserAccount(userId);
                        account = userAccountCache.queryCache(account);
                        UserInfo userInfo = ModelMapper.transFerUser(account);
                        userInfo.headImg = result.url;
                        return modifyUserName(userInfo);
                    }
                });
    }

    public Observable<String> uploadFile(UpLoadFileInfo upLoadFileInfo) {
        return userApi.uploadFile(upLoadFileInfo.map).map(new Func1<HttpResult<UploadResult>, String>() {
            @Override
            public String call(HttpResult<UploadResult> stringHttpResult) {
                // Emits only the url of the upload result.
                return stringHttpResult.data.url;
            }
        });
    }

    @Override
    public Observable bindAccount(final AuthRequest authRequest) {
        UserAccount userAccount = new UserAccount();
        // The username goes into phone for PHONE origin and into email for every other origin.
        if (authRequest.origin == AuthRequest.Origin.PHONE) {
            userAccount.phone = authRequest.username;
        } else {
            userAccount.email = authRequest.username;
        }
        userAccount.code = authRequest.code;
        // Binding reuses the modifyUserName endpoint with a partial account holding only the
        // contact field and code, then returns the user fetched again.
        return userApi.modifyUserName(authRequest.userId, userAccount)
                .flatMap(new Func1<HttpResult, Observable<?>>() {
                    @Override
                    public Observable<?> call(HttpResult httpResult) {
                        return AuthRepoImpl.this.getUserInfo(authRequest.userId);
                    }
                });
    }

    @Override
    public Observable modifPwd(AuthRequest authRequest) {
        // Only password, code and username are filled; all other account fields are left unset.
        UserAccount userAccount = new UserAccount();
        userAccount.password = authRequest.password;
        userAccount.code = authRequest.code;
        userAccount.username = authRequest.username;
        return userApi.modifyPwd(userAccount);
    }
}
