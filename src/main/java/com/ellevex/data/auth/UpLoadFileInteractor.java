package com.ellevex.data.auth;

import com.ellevex.data.entity.UpLoadFileInfo;
import com.ellevex.data.repository.AuthRepository;
import com.ellevex.domain.interactor.net.ApiRequestUseCase;

import g.i_2;

/**
 * The repository type argument is AuthRepository, so this use case must be given an AUTH
 * repository.
 */
public class UpLoadFileInteractor extends ApiRequestUseCase<AuthRepository, UpLoadFileInfo> {

    /**
     * The constructor is protected. AuthUseCaseFactory passes only the class to UseCaseProviders.
     */
    protected UpLoadFileInteractor(b.f.a.c.b_2 threadExecutor, b.f.a.c.a_2 postExecutionThread,
                                   AuthRepository authRepo, UpLoadFileInfo data) {
        super(threadExecutor, postExecutionThread, authRepo, data);
    }

    @Override
    protected i_2 buildUseCaseObservable(UpLoadFileInfo data) {
        return api.uploadFileUrl(data);
    }
}
