/*
 * Thread made by JobExecutor.JobThreadFactory that runs its Runnable and catches any Throwable.
 * The message is logged instead of reaching the uncaught-exception handler.
 */
package com.ellevex.app.utils;

import com.ellevex.data.util.Logger;

class JobThread extends Thread {
    final JobExecutor.JobThreadFactory factory;

    JobThread(JobExecutor.JobThreadFactory factory, Runnable runnable, String threadName) {
        super(runnable, threadName);
        this.factory = factory;
    }

    @Override
    public void run() {
        try {
            super.run();
        } catch (Throwable localThrowable) {
            Logger.getInstance().log("JobThreadFactory run error:" + localThrowable.getLocalizedMessage());
        }
    }
}
