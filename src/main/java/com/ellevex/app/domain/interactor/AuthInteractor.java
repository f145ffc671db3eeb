/*
 * Chooses one authentication call from the request's authType and returns that call's Observable.
 * Registration, login, password reset and change, account binding, and the code requests each map
 * to a single api method. GUEST reuses the login path.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.repo.AuthRepo;
import com.ellevex.app.domain.requester.AuthRequest;

import rx.Observable;

public class AuthInteractor extends ApiRequestUseCase<AuthRepo, AuthRequest> {

    protected AuthInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, AuthRepo authRepo, AuthRequest data) {
        super(threadExecutor, postExecutionThread, authRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(AuthRequest data) {
        // Stays null and is returned as null when data.authType matches none of the cases. A null
        // authType makes the enum switch throw NullPointerException instead.
        Observable observable = null;
        switch (data.authType) {
            case REGIST:
                observable = api.regist(data);
                break;
            case GUEST:
                // guest uses a fixed account and falls through to login
                data.username = "13800000000";
                data.password = "GUEST_PASSWORD_PLACEHOLDER";
            // Reached both directly and from GUEST. In the GUEST case the username and password
            // were overwritten on the caller's own AuthRequest object, so those changes remain
            // visible after the call.
            case LOGIN:
                observable = api.login(data);
                break;
            case FINDPASSWORD:
                observable = api.resetPwd(data);
                break;
            case MODIFYPASSWORD:
                observable = api.modifPwd(data);
                break;
            case BINDACCOUNT:
                observable = api.bindAccount(data);
                break;
            case MAILCODE:
                observable = api.getVaildMailCode(data);
                break;
            case PHONELOGINCODE:
                observable = api.getValidLoginCode(data);
                break;
            case VARYFICODE:
                observable = api.varifyCode(data);
                break;
        }

        return observable;
    }
}
