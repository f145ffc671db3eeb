/*
 * Each interval tick asks the holder's status query about the current email's id, ignoring the
 * tick value itself. Results arrive through EmailSyncCallback.
 */
package com.ellevex.app.ui.resume.importer;

class SyncPollAction implements rx.functions.Action1<Long> {
    final EmailImportDelegate.EmailViewHolder holder;


    SyncPollAction(EmailImportDelegate.EmailViewHolder emailViewHolder) {
        holder = emailViewHolder;
    }


    @Override
    public void call(Long aLong) {
        // currentEmail is read at tick time, so a holder that has been rebound polls its new
        // email.
        holder.emailCache.request(holder.currentEmail.getId());
    }
}
