/*
 * Runs on the row after a delay and resets the sync control's text to the fixed "sync" label. It
 * changes only the text, not the model's status.
 */
package com.ellevex.app.ui.resume.importer;

import com.ellevex.app.R;

class SyncLabelTask implements Runnable {
    final EmailImportDelegate.EmailViewHolder holder;


    SyncLabelTask(EmailImportDelegate.EmailViewHolder emailViewHolder) {
        holder = emailViewHolder;
    }


    @Override
    public void run() {
        holder.setTextById(R.id.view_ctrl, "同步");
    }
}
