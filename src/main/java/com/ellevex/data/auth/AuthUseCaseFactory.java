/*
 * Supplies ready-made use cases to callers: each static method pairs one interactor class with the
 * API repository chosen by ApiRepositories.ApiType and passes both to a UseCaseProviders helper.
 * The helper used, and so the returned type, follows the shape of the call: request plus result,
 * request only, result only, or paged. The three email operations use the LOGIC repository, and
 * every other method uses AUTH.
 */
package com.ellevex.data.auth;

import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.utils.UseCaseProviders;
import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.entity.UpLoadFileInfo;
import com.ellevex.domain.interactor.AddEmailnteracctor;
import com.ellevex.domain.interactor.AuthInteractor;
import com.ellevex.domain.interactor.GetEmailListInteractor;
import com.ellevex.domain.interactor.GetSystemMessageInteractor;
import com.ellevex.domain.interactor.ModifyHeadImgInteractor;
import com.ellevex.domain.interactor.ModifyUserNammInteractor;
import com.ellevex.domain.interactor.QueryEmailStatusInteractor;
import com.ellevex.domain.model.EmailModel;
import com.ellevex.domain.model.SystemMessageModel;
import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.requester.AuthRequest;
import com.ellevex.domain.requester.ModifyAvatarRequester;
import com.ellevex.domain.requester.SystemMessageRequest;

import java.util.List;

public class AuthUseCaseFactory {
    /**
     * Request-and-result shape: an AuthRequest goes in and an Object result comes back through the
     * LoadCallback.
     */
    public static RequestCallback.LoadCallback<AuthRequest, Object> provideAuthUseCase() {
        return UseCaseProviders.createFactorDataProvider(AuthInteractor.class, ApiRepositories.getRepository(ApiRepositories.ApiType.AUTH));
    }

    /**
     * Request-only shape: the UserInfo is passed in and no data type is declared for the result.
     */
    public static RequestCallback.VoidFactorLoadCallback<UserInfo> provideModifyUserNameUseCase() {
        return UseCaseProviders.createFactorProvider(ModifyUserNammInteractor.class, ApiRepositories.getRepository(ApiRepositories.ApiType.AUTH));
    }

    public static RequestCallback.VoidFactorLoadCallback<ModifyAvatarRequester> provideModifyAvatarUseCase() {
        return UseCaseProviders.createFactorProvider(ModifyHeadImgInteractor.class, ApiRepositories.getRepository(ApiRepositories.ApiType.AUTH));
    }

    public static RequestCallback.LoadCallback<UpLoadFileInfo, String> provideUploadFileUseCase() {
        // UpLoadFileInteractor is in this package, so it needs no import; the upload yields a
        // String.
        return UseCaseProviders.createFactorDataProvider(UpLoadFileInteractor.class, ApiRepositories.getRepository(ApiRepositories.ApiType.AUTH));
    }

    public static RequestCallback.LoadCallback<EmailModel, Boolean> provideAddEmailUseCase() {
        return UseCaseProviders.createFactorDataProvider(AddEmailnteracctor.class, ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC));
    }

    /**
     * Result-only shape: there is no request type, and the callback receives the list of emails.
     */
    public static RequestCallback.VoidLoadCallback<List<EmailModel>> provideEmailListUseCase() {
        return UseCaseProviders.createDataProvider(GetEmailListInteractor.class, ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC));
    }

    public static RequestCallback.LoadCallback<String, EmailModel> provideQueryEmailStatusUseCase() {
        return UseCaseProviders.createFactorDataProvider(QueryEmailStatusInteractor.class, ApiRepositories.getRepository(ApiRepositories.ApiType.LOGIC));
    }

    /**
     * Paged shape: a SystemMessageRequest drives a PagedLoaderImpl that yields lists of messages.
     */
    public static PagedLoader.PagedLoaderImpl<SystemMessageRequest, List<SystemMessageModel>> provideSystemMessageUseCase() {
        return UseCaseProviders.createFactorActionProvider(GetSystemMessageInteractor.class, ApiRepositories.getRepository(ApiRepositories.ApiType.AUTH));
    }
}
