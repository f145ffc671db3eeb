/*
 * Runnable that shows the text view's tag followed by a percent sign, so tag 42 displays "42%",
 * then requests a redraw.
 */
package com.ellevex.app.utils;

import android.widget.TextView;

final class ProgressTextUpdater implements Runnable {

    final TextView textView;

    ProgressTextUpdater(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setText(textView.getTag() + "%");
        textView.postInvalidate();
    }
}
