/*
 * Runnable that copies the view's tag, which must be a String or null, into its text and requests
 * a redraw.
 */
package com.ellevex.app.utils;

import android.widget.TextView;

final class TextViewUpdater implements Runnable {

    final TextView view;

    TextViewUpdater(TextView textView) {
        this.view = textView;
    }

    @Override
    public void run() {
        view.setText((String) view.getTag());
        view.postInvalidate();
    }
}
