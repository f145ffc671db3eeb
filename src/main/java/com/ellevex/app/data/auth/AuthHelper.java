/*
 * Static factories that wire auth-related use cases to executors. Each one passes an interactor
 * class and the AUTH repository from ApplicationModule to UseCaseHelper. The generic parameters
 * give the request type each executor accepts and, for the default executors, the result type.
 */
package com.ellevex.app.data.auth;

import com.ellevex.app.core.ApplicationModule;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.entity.UpLoadFileInfo;
import com.ellevex.app.domain.interactor.AuthInteractor;
import com.ellevex.app.domain.interactor.ModifyHeadImgInteractor;
import com.ellevex.app.domain.interactor.ModifyUserNammInteractor;
import com.ellevex.app.domain.model.UserInfo;
import com.ellevex.app.domain.requester.AuthRequest;
import com.ellevex.app.domain.requester.ModifyAvatarRequester;
import com.ellevex.app.utils.UseCaseHelper;

public class AuthHelper {
    /**
     * Executor for the auth use case; it takes an AuthRequest and yields an untyped Object result.
     */
    public static CommonExecutor.DefaultExecutor<AuthRequest, Object> createAuthProxy() {
        return UseCaseHelper.createDefaultExecutor(AuthInteractor.class,
                ApplicationModule.getRepo(ApplicationModule.ApiType.AUTH));
    }

    /**
     * The no-data executors carry only a request type: UserInfo for renaming and
     * ModifyAvatarRequester for the avatar change.
     */
    public static CommonExecutor.DefaultNoDataExecutor<UserInfo> createMoidfyNameProxy() {
        return UseCaseHelper.createNoDataExecutor(ModifyUserNammInteractor.class,
                ApplicationModule.getRepo(ApplicationModule.ApiType.AUTH));
    }

    public static CommonExecutor.DefaultNoDataExecutor<ModifyAvatarRequester> createModifyHeadImgProxy() {
        return UseCaseHelper.createNoDataExecutor(ModifyHeadImgInteractor.class,
                ApplicationModule.getRepo(ApplicationModule.ApiType.AUTH));
    }

    /**
     * Pairs UpLoadFileInteractor with the AUTH repository; the executor takes an UpLoadFileInfo
     * and yields a String.
     */
    public static CommonExecutor.DefaultExecutor<UpLoadFileInfo,String> createUpLoadProxy() {
        return UseCaseHelper.createDefaultExecutor(UpLoadFileInteractor.class,
                ApplicationModule.getRepo(ApplicationModule.ApiType.AUTH));
    }
}
