/*
 * Supplies an RxJava Scheduler for running or delivering Observable work.
 */
package app.resume.thread;

import rx.Scheduler;

public interface SchedulerProvider {
    Scheduler getScheduler();
}
