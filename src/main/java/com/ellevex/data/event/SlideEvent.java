package com.ellevex.data.event;

/**
 * Opens (true) or closes the sliding frame of the résumé screen.
 */
public class SlideEvent extends ResumeEvent {

    public final boolean open;

    public SlideEvent(boolean open) {
        this.open = open;
    }
}
