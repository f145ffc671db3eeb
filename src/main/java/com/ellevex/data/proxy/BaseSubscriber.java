package com.ellevex.data.proxy;

import app.resume.error.ApiException;

import rx.Subscriber;

/**
 * Splits a subscription into success, error and finish steps. Errors go through handleError,
 * which turns them into an ApiException and passes it on with notifyError.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    private boolean loading;

    @Override
    public void onStart() {
        setLoading(true);
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
        onFinish(false);
    }

    @Override
    public void onCompleted() {
        setLoading(false);
        onFinish(false);
    }

    protected void setLoading(boolean loading) {
        this.loading = loading;
    }

    protected void notifyError(ApiException exception) {
        onApiError(exception);
    }

    /**
     * Called once the subscription has ended, by completion or by an error.
     */
    protected void onFinish(boolean unlogin) {
    }

    protected abstract void handleError(Throwable e);

    protected abstract void onSuccess(T data);

    protected abstract void onApiError(ApiException exception);
}
