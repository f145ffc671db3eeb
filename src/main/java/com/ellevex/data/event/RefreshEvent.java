package com.ellevex.data.event;

/**
 * Asks the lists on screen to reload.
 */
public class RefreshEvent implements EventBus.Event {
}
