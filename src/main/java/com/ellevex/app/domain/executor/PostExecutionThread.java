package com.ellevex.app.domain.executor;

import rx.Scheduler;

/**
 * Supplies the {@link Scheduler} on which use case results are delivered.
 */

public interface PostExecutionThread {
    /**
     * Every use case constructor here takes this together with a ThreadExecutor.
     */
    Scheduler getScheduler();
}
