/*
 * Receives the email list load result for EmailImportFragment. An error becomes a toast carrying
 * the server's message, an empty list shows the delegate's empty state, and any other list is
 * handed to showEmails.
 */
package com.ellevex.app.ui.resume.importer;

import android.content.Context;

import app.resume.error.ApiException;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.EmailModel;

import java.util.List;

class EmailListLoadCallback implements NetActions.NetActionHandler<Void, List<EmailModel>, NetActions.LoadNetAction<Void, List<EmailModel>, NetActions.NetCallback<Void, List<EmailModel>>>> {
    final EmailImportFragment fragment;


    EmailListLoadCallback(EmailImportFragment emailImportFragment) {
        fragment = emailImportFragment;
    }


    @Override
    public void onActionError(Void input, NetActions.LoadNetAction<Void, List<EmailModel>, NetActions.NetCallback<Void, List<EmailModel>>> loadNetAction, ApiException e) {
        DialogUtils.showToast((Context) fragment.getActivity(), e.getErrorMessage());
    }


    @Override
    public void onActionSuccess(Void input, NetActions.LoadNetAction<Void, List<EmailModel>, NetActions.NetCallback<Void, List<EmailModel>>> loadNetAction, List<EmailModel> result) {
        // The result must not be null, since isEmpty is called on it. A zero-length result shows
        // the empty state instead of binding rows.
        if (result.isEmpty()) {
            ((EmailImportDelegate) fragment.getDelegate()).showEmpty();
        } else {
            ((EmailImportDelegate) fragment.getDelegate()).showEmails(result);
        }
    }
}
