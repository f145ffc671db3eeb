/*
 * Event bus listener that slides the FrameScrollView to the state carried by each SlideEvent. An
 * event that matches the current isOpen is skipped, so a repeated event does nothing.
 */
package com.ellevex.app.widget;

import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.SlideEvent;

class FrameEventListener implements EventBus.EventListener<SlideEvent> {
    final FrameScrollView scrollView;

    FrameEventListener(FrameScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void onEvent(SlideEvent event) {
        if (scrollView.isOpen != event.open)
            scrollView.slide(event.open);
    }
}
