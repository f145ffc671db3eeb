package com.ellevex.data.event;

import com.ellevex.domain.model.ResumeTag;

/**
 * A search tag was picked (ADD) or dropped (REMOVE).
 */
public class TagEvent implements EventBus.Event {

    public final ResumeTag tag;
    public final TagAction action;

    public TagEvent(ResumeTag tag, TagAction action) {
        this.tag = tag;
        this.action = action;
    }
}
