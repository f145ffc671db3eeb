package app.resume.thread;

import g.m;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface SchedulerProvider {
    m getScheduler();
}
