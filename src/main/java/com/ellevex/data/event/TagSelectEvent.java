package com.ellevex.data.event;

import com.ellevex.domain.model.KeyValuePair;

import java.util.List;

/**
 * The tags chosen for a résumé on the tag picker.
 */
public class TagSelectEvent implements EventBus.Event {

    public final List<? extends KeyValuePair> tags;

    public TagSelectEvent(List<? extends KeyValuePair> tags) {
        this.tags = tags;
    }
}
