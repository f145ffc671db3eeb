/*
 * Runnable that sets the bar's progress from its tag, which must hold an Integer, then requests a
 * redraw.
 */
package com.ellevex.app.utils;

import android.widget.ProgressBar;

final class ProgressBarUpdater implements Runnable {
    final ProgressBar bar;

    ProgressBarUpdater(ProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.setProgress((int) bar.getTag());
        bar.postInvalidate();
    }
}
