/*
 * Supplies the Android main-thread RxJava scheduler to anything asking a SchedulerProvider for
 * one.
 */
package com.ellevex.app.utils;

public final class DefaultSchedulerProvider implements app.resume.thread.SchedulerProvider {
    @Override
    public rx.Scheduler getScheduler() {
        return rx.android.schedulers.AndroidSchedulers.mainThread();
    }
}
