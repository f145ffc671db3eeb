/*
 * Handles the outcome of the industry query. Errors appear as a toast with the API's message, and
 * a successful list goes to the fragment's delegate for display.
 */
package com.ellevex.app.ui.resume.select;

import app.resume.error.ApiException;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.IndustryType;

import java.util.List;

class IndustryLoadCallback implements NetActions.NetActionHandler<Void, List<IndustryType>, NetActions.LoadNetAction<Void, List<IndustryType>, NetActions.NetCallback<Void, List<IndustryType>>>> {
    final IndustryFragment owner;

    IndustryLoadCallback(IndustryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActionError(Void aVoid, NetActions.LoadNetAction<Void, List<IndustryType>, NetActions.NetCallback<Void, List<IndustryType>>> action, ApiException apiException) {
        DialogUtils.showToast(owner.getActivity(), apiException.getErrorMessage());
    }

    @Override
    public void onActionSuccess(Void aVoid, NetActions.LoadNetAction<Void, List<IndustryType>, NetActions.NetCallback<Void, List<IndustryType>>> action, List<IndustryType> industryTypes) {
        // An empty list is treated as data not ready yet: the user is asked by toast to try later,
        // and the rows already shown stay.
        if (industryTypes.isEmpty()) {
            DialogUtils.showToast(owner.getActivity(), "数据还在初始化,请稍后再试");
        } else {
            // The first entry is dropped before display by changing the returned list itself; for
            // example, five entries show as four rows.
            industryTypes.remove(0);
            owner.getDelegate().setIndustryList(industryTypes);
        }
    }
}
