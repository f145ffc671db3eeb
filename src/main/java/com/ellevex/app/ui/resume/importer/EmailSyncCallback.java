/*
 * Applies one sync status result to the row of the EmailViewHolder that made the request. Both
 * paths find the model at the holder's layout position minus one, which skips the header row. An
 * error marks the email FAILED, redraws the list and ends the holder's poll. A success copies the
 * update time and status and redraws only that row.
 */
package com.ellevex.app.ui.resume.importer;

import app.resume.error.ApiException;

import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.EmailModel;
import com.ellevex.domain.model.EmailStatus;

class EmailSyncCallback implements NetActions.NetActionHandler<String, EmailModel, NetActions.LoadNetAction<String, EmailModel, NetActions.NetCallback<String, EmailModel>>> {
    final EmailImportDelegate.EmailViewHolder holder;
    final EmailImportDelegate outer;


    EmailSyncCallback(EmailImportDelegate.EmailViewHolder emailViewHolder, EmailImportDelegate emailImportDelegate) {
        holder = emailViewHolder;
        outer = emailImportDelegate;
    }


    @Override
    public void onActionError(String input, NetActions.LoadNetAction<String, EmailModel, NetActions.NetCallback<String, EmailModel>> loadNetAction, ApiException e) {
        EmailModel emailModel = outer.emailAdapter.getItem(holder.getLayoutPosition() - 1);
        emailModel.setEmailStatus(EmailStatus.FAILED);
        outer.getAdapter().notifyDataSetChanged();
        // The poll ends on error. Setting the field to null lets startPolling begin a new poll
        // later.
        holder.syncSubscription.unsubscribe();
        holder.syncSubscription = null;
    }


    @Override
    public void onActionSuccess(String input, NetActions.LoadNetAction<String, EmailModel, NetActions.NetCallback<String, EmailModel>> loadNetAction, EmailModel result) {
        EmailModel emailModel = outer.emailAdapter.getItem(holder.getLayoutPosition() - 1);
        // Only the update time and the status are copied from the response; the model's other
        // fields stay as they were.
        emailModel.setUpdateTime(result.getUpdateTime());
        emailModel.setEmailStatus(result.getEmailStatus());
        outer.getAdapter().notifyItemChanged(holder.getLayoutPosition());
        // Polling stops once the scan is done or failed. Any other status keeps it going, and
        // startPolling does nothing if a poll is already running.
        if (result.getEmailStatus() == EmailStatus.SYNFINISHED || result.getEmailStatus() == EmailStatus.FAILED) {
            holder.syncSubscription.unsubscribe();
            holder.syncSubscription = null;
            return;
        }
        holder.startPolling();
    }
}
