/*
 * Bus listener that passes every event it receives to the fragment's onEvent, whatever the event's
 * class.
 */
package com.ellevex.app.ui.base.fragment;

import com.ellevex.data.event.EventBus;

class EventForwarder implements EventBus.EventListener {

    final DelegateFragment fragment;

    EventForwarder(DelegateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(EventBus.Event event) {
        fragment.onEvent(event);
    }
}
