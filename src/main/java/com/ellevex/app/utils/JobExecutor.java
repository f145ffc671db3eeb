package com.ellevex.app.utils;

import android.support.annotation.NonNull;

import com.ellevex.app.domain.executor.ThreadExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The older layer's pool (ApplicationModule). Its threads are JobThreads, which log a failing job
 * instead of letting it end the thread with an uncaught exception.
 */
public class JobExecutor implements ThreadExecutor {
    private static final int POOL_SIZE = 3;
    private static final int KEEP_ALIVE_SECONDS = 10;

    private final ThreadPoolExecutor executor;

    public JobExecutor() {
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new JobThreadFactory());
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        executor.execute(runnable);
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    static class JobThreadFactory implements ThreadFactory {
        private int counter = 0;

        @Override
        public synchronized Thread newThread(@NonNull Runnable runnable) {
            return new JobThread(this, runnable, "android_" + counter++);
        }
    }
}
