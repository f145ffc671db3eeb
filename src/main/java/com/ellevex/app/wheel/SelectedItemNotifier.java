package com.ellevex.app.wheel;

/**
 * Runnable that passes the wheel's current item index to its onItemSelectedListener. The index is
 * read when the runnable runs, not when it is created.
 */
final class SelectedItemNotifier implements Runnable {
    final CustomWheelView wheel;

    SelectedItemNotifier(CustomWheelView wheel) {
        this.wheel = wheel;
    }

    @Override public final void run() {
        CustomWheelView wheel = this.wheel;
        wheel.onItemSelectedListener.onItemSelected(wheel.getCurrentItem());
    }
}
