/*
 * Abstract base for network callbacks that adds nothing to UseCaseExecutor beyond a protected
 * constructor.
 */
package com.ellevex.data.proxy;

/**
 * 网络回调类
 * 继承此类来实现网络调用
 */
public abstract class BaseNetCallback<FACTOR, AC extends NetActions.ActionHolder, DATA> extends UseCaseExecutor<FACTOR, AC, DATA> {

    protected BaseNetCallback() {
    }
}
