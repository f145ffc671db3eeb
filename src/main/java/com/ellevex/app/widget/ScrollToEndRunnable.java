/*
 * Posted after a tag is added from the keyboard action; it scrolls the dialog's tag area to the
 * bottom and refreshes the count label from checkedCount.
 */
package com.ellevex.app.widget;

import android.view.View;

class ScrollToEndRunnable implements Runnable {
    final TagEditorActionListener listener;

    ScrollToEndRunnable(TagEditorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.scrollView.fullScroll(View.FOCUS_DOWN);

        listener.dialog.tagCountView.setText("标签(" +listener.dialog.checkedCount + ")");

    }
}
