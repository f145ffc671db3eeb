package com.ellevex.data.event;

import com.ellevex.domain.model.IndustryType;
import com.ellevex.domain.model.JobType;
import com.ellevex.domain.model.KeyValuePair;
import com.ellevex.domain.model.ResumeTag;

import java.util.List;

/**
 * Builds the events the pickers post, each of the type its listeners register for.
 */
public class ResumeTagEvent {

    private ResumeTagEvent() {
    }

    /**
     * A tag picked (added true) or dropped.
     */
    public static TagEvent create(ResumeTag tag, boolean added) {
        return new TagEvent(tag, added ? TagAction.ADD : TagAction.REMOVE);
    }

    public static TagSelectEvent ofTags(List<? extends KeyValuePair> tags) {
        return new TagSelectEvent(tags);
    }

    public static JobEvent create(JobType job) {
        return new JobEvent(job);
    }

    public static IndustryEvent create(IndustryType industry) {
        return new IndustryEvent(industry);
    }

    /**
     * Sent when remarks changed, so the remark lists reload.
     */
    public static RefreshEvent create() {
        return new RefreshEvent();
    }
}
