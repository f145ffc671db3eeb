package com.ellevex.data.event;

/**
 * Events of the résumé screen's frame.
 */
public abstract class ResumeEvent implements EventBus.Event {
}
