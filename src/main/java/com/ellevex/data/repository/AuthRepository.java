/*
 * Implements UserRepository on one Retrofit UserService whose requests go through an
 * AuthHeaderInterceptor built from a TokenManager, the app version code and the device id. Methods
 * chain Func1 helpers constructed with this instance. login hands each response to LoginTokenSaver
 * and then LoginUserLoader. saveUserInfo and bindAccount call updateUser and then fetch the user
 * again through getUserInfo. uploadHeadImage uploads a file, puts the returned URL on the cached
 * account and saves it through saveUserInfo.
 */
package com.ellevex.data.repository;

import android.content.Context;

import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.network.UserService;
import com.ellevex.data.core.Repository;
import com.ellevex.data.core.token.TokenManager;
import com.ellevex.data.entity.UpLoadFileInfo;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.http.AuthHeaderInterceptor;
import com.ellevex.data.util.DeviceIdProvider;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.data.util.RetrofitFactory;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.model.SystemMessageModel;
import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.requester.AuthRequest;

import app.resume.repository.UserRepository;

import rx.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AuthRepository implements UserRepository {
    private CacheManager database;
    /**
     * Package-visible so HeadImageUploadMapper can read the cached account before it saves a new
     * head image.
     */
    final Repository<UserAccount> userCache;
    UserService authApi;
    TokenManager tokenStore;

    public AuthRepository(Context context, String baseUrl) {
        database = CacheManager.getInstance(context);
        userCache = database.getUserAccountStore();
        // The TokenManager wraps the cached token store and the base URL. It serves both the
        // header interceptor and the service factory.
        this.tokenStore = new TokenManager(database.getTokenStore(), baseUrl);
        AuthHeaderInterceptor headTokenInterceptor = new AuthHeaderInterceptor(tokenStore,
            SettingsStore.getVersionCode(context), DeviceIdProvider.INSTANCE.getDeviceId(context));
        authApi = RetrofitFactory.createServiceWithToken(UserService.class, baseUrl,
            tokenStore, headTokenInterceptor);
    }

    @Override public Observable<UserInfo> login(AuthRequest request) {
        // doOnNext runs before flatMap for each response, so LoginTokenSaver has handled a reply
        // before LoginUserLoader is called with it. The 3 ms debounce drops any item that another
        // follows within that window.
        return authApi.login(request.username, request.password, request.code)
            .doOnNext(new LoginTokenSaver(this))
            .flatMap(new LoginUserLoader(this, request))
            .debounce(3, TimeUnit.MILLISECONDS);
    }

    @Override public Observable register(AuthRequest request) {
        return authApi.register(request.username, request.password,
            request.code, request.name, request.phone);
    }

    @Override public Observable validateAccount(AuthRequest request) {
        // Origin must be non-null. Its string form is lower-cased with the default locale, so an
        // origin printing as PHONE is sent as phone.
        return authApi.validateEmail(request.username, request.origin.toString().toLowerCase());
    }

    @Override public Observable sendVerifyCode(AuthRequest request) {
        return authApi.loginByPhone(request.username);
    }

    @Override public Observable verifyCode(AuthRequest request) {
        return authApi.validateCaptcha(request.username, request.code, 0);
    }

    @Override public Observable<UserInfo> getUserInfo(String userId) {
        return authApi.getUser(userId)
            .map(new UserAccountMapper(this));
    }

    @Override public Observable resetPassword(AuthRequest request) {
        return authApi.resetPassword(request);
    }

    @Override public Observable saveUserInfo(UserInfo userInfo) {
        // Three steps: update the account, fetch it again by userInfo.id, then map whatever comes
        // back to null. Subscribers therefore receive a null item rather than the user.
        return authApi.updateUser(userInfo.id, ModelMapper.toUserAccount(userInfo))
            .flatMap(new UserInfoRefresher(this, userInfo))
            .map(new NullResultMapper(this));
    }

    @Override public Observable uploadHeadImage(String path, String userId) {
        UpLoadFileInfo fileInfo = new UpLoadFileInfo(path, null);
        // The chain goes upload, then HeadImageUploadMapper, then saveUserInfo, then getUserInfo,
        // then null. A subscriber sees the final null only after all of these succeed.
        return authApi.uploadFile(fileInfo.map).flatMap(new HeadImageUploadMapper(this, userId));
    }

    public Observable<String> uploadFileUrl(UpLoadFileInfo fileInfo) {
        // Unlike uploadHeadImage, only the uploaded file's URL is emitted and no account is
        // changed.
        return authApi.uploadFile(fileInfo.map).map(new UploadUrlMapper(this));
    }

    @Override public Observable<List<SystemMessageModel>> getSystemMessages() {
        return authApi.getNotices().map(new SystemMessageMapper());
    }

    @Override public Observable bindAccount(AuthRequest request) {
        UserAccount account = new UserAccount();
        // Only PHONE fills the phone field. Every other origin, including null, fills email.
        if (AuthRequest.Origin.PHONE == request.origin) {
            account.phone = request.username;
        } else {
            account.email = request.username;
        }
        account.code = request.code;
        // The account sent holds only the contact field and the code. After the update,
        // AuthUserRefresher fetches the user by request.userId.
        return authApi.updateUser(request.userId, account)
                .flatMap(new AuthUserRefresher(this, request));
    }

    @Override public Observable changePassword(AuthRequest request) {
        UserAccount account = new UserAccount();
        account.password = request.password;
        account.code = request.code;
        account.username = request.username;
        // This overload sends a fresh UserAccount that holds only password, code and username, not
        // the AuthRequest that resetPassword passes on.
        return authApi.resetPassword(account);
    }
}
