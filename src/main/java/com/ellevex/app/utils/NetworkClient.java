package com.ellevex.app.utils;

import android.support.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.resume.thread.ThreadExecutor;

/**
 * The pool the use cases subscribe on. ApiRepositories shuts it down on release and makes a new
 * one on the next request.
 */
public class NetworkClient implements ThreadExecutor {
    private static final int POOL_SIZE = 3;
    private static final int KEEP_ALIVE_SECONDS = 10;

    private final ThreadPoolExecutor executor;

    public NetworkClient() {
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new NetworkThreadFactory());
        // Idle threads end after the keep-alive, so an unused client holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(@NonNull Runnable runnable) {
        executor.execute(runnable);
    }

    public void shutdown() {
        executor.shutdownNow();
    }

    private static class NetworkThreadFactory implements ThreadFactory {
        private final AtomicInteger counter = new AtomicInteger();

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable, "network_" + counter.getAndIncrement());
        }
    }
}
