package com.ellevex.data.event;

import com.ellevex.domain.model.JobType;

/**
 * The job type chosen on the job picker.
 */
public class JobEvent implements EventBus.Event {

    public final JobType job;

    public JobEvent(JobType job) {
        this.job = job;
    }
}
