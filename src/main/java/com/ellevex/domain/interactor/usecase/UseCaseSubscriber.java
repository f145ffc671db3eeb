/*
 * Subscriber with empty callbacks, so subclasses override only what they need; errors vanish
 * unless onError is overridden.
 */
package com.ellevex.domain.interactor.usecase;

import rx.Subscriber;

/**
 * UseCase类型Subscriber代理定义
 */
public class UseCaseSubscriber<T> extends Subscriber<T>{

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
