package com.ellevex.data.event;

/**
 * A résumé was changed, so a screen showing it reloads.
 */
public class ResumeChangeEvent implements EventBus.Event {
}
