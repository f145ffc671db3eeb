/*
 * Handles the add-email request. Both outcomes close the loading dialog that EmailFormListener
 * opened. An error is shown inside the form through EmailFormFragment.showError, and the form
 * stays open. That cast holds because ImportEmailFragment's delegate class is EmailFormFragment.
 * Success shows a toast and finishes the activity without reading the Boolean result.
 */
package com.ellevex.app.ui.resume.importer;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.EmailModel;

class EmailSaveCallback implements NetActions.NetActionHandler<EmailModel, Boolean, NetActions.LoadNetAction<EmailModel, Boolean, NetActions.NetCallback<EmailModel, Boolean>>> {
    final ImportEmailFragment fragment;

    EmailSaveCallback(ImportEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActionError(EmailModel emailModel, NetActions.LoadNetAction<EmailModel, Boolean, NetActions.NetCallback<EmailModel, Boolean>> importAction, app.resume.error.ApiException e) {
        DialogUtils.dismissLoading(fragment.getActivity());
        ((EmailFormFragment) fragment.getDelegate()).showError(e.getErrorMessage());
    }

    @Override
    public void onActionSuccess(EmailModel emailModel, NetActions.LoadNetAction<EmailModel, Boolean, NetActions.NetCallback<EmailModel, Boolean>> emailModelBooleanLoadNetAction, Boolean aBoolean) {
        DialogUtils.dismissLoading(fragment.getActivity());
        DialogUtils.showToast(fragment.getActivity(), "成功");
        // Expects the fragment to still be attached to its activity.
        fragment.getActivity().finish();
    }
}
