/*
 * Posted by the text watcher to set the dialog's tag-count label from checkedCount after a tag is
 * added.
 */
package com.ellevex.app.widget;

class TagCountRunnable implements Runnable {
    final TagTextWatcher watcher;

    TagCountRunnable(TagTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.dialog.tagCountView.setText("标签(" + watcher.dialog.checkedCount + ")");
    }
}
