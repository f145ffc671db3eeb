package com.ellevex.data.event;

import com.ellevex.domain.model.IndustryType;

/**
 * The industries chosen on the industry picker, as the children of industry.
 */
public class IndustryEvent implements EventBus.Event {

    public final IndustryType industry;

    public IndustryEvent(IndustryType industry) {
        this.industry = industry;
    }
}
