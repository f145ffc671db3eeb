/*
 * Implements PostExecutionThread by returning the RxJava scheduler for Android's main thread.
 */
package com.ellevex.app.utils;

import com.ellevex.app.domain.executor.PostExecutionThread;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class UIThread implements PostExecutionThread {

    @Override
    public Scheduler getScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
