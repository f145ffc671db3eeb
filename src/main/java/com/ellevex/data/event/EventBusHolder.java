/*
 * Keeps one EventBus, created when the class loads, so every caller shares the same registrations.
 */
package com.ellevex.data.event;

/**
 * The app's one EventBus.
 */
public class EventBusHolder {

    private static final EventBus instance = new EventBus();

    public static EventBus getInstance() {
        return instance;
    }
}
