/*
 * Runnable-like callback whose run method receives one argument of type T.
 */
package com.ellevex.app.ui.base;

/**
 * 有参数的runnable  arg1带参数
 */
public interface RunnableArg1<T> {

    void run(T arg1);
}
