/*
 * Turns one AuthRequest into the matching account Observable by switching on its authType: login,
 * guest login, register, account validation, password reset or change, code sending or checking,
 * account binding, or a user-info refresh. A null or unhandled type throws instead of returning an
 * Observable.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.UserRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.requester.AuthRequest;

import rx.Observable;

/**
 * 认证
 */

public class AuthInteractor extends ApiRequestUseCase<UserRepository, AuthRequest> {
    protected AuthInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, UserRepository authRepo, AuthRequest data) {
        super(threadExecutor, postExecutionThread, authRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(AuthRequest request) {
        // A null authType throws a RuntimeException reading "the authType: null not found!".
        if (request.authType == null) {
            return throwException(null);
        }

        switch (request.authType) {
            case LOGIN: {
                //登录
                return api.login(request);
            }
            case GUEST_LOGIN: {
                //游客登录
                request.username = "10000000000";
                request.password = "GUEST_PASSWORD";
                return api.login(request);
            }
            case REGISTER: {
                return api.register(request);
            }
            case AUTHENTICATION_MAIL_OR_PHONE: {
                //完整性认证 : 邮箱或者手机号
                return api.validateAccount(request);
            }
            case FIND_PSW: {
                //找回密码
                return api.resetPassword(request);
            }
            case SEND_AUTH_CODE: {
                return api.sendVerifyCode(request);
            }
            case MODIFY_PSW: {
                //修改密码
                return api.changePassword(request);
            }
            case BIND_ACCOUNT: {
                //关联账号
                return api.bindAccount(request);
            }
            case VERIFY_AUTH_CODE: {
                //验证验证码
                return api.verifyCode(request);
            }
            case REFRESH: {
                //刷新获取用户信息
                return api.getUserInfo(request.userId);
            }
            default:
                throwException(request.authType);
                // Unreachable, since throwException always throws first.
                return null;
        }
    }

    /**
     * Typed as returning Observable so it can sit in a return statement, but it never returns.
     */
    private Observable throwException(AuthRequest.AuthType authType) {
        throw new RuntimeException("the authType: " + authType + " not found!");
    }
}
