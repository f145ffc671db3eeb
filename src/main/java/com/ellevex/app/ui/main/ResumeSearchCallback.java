/*
 * Receives the resume count for a ResumeRequest and updates MainActivityV2. Success shows the
 * number with a label and stores it in resultCount, while an error shows the server message and a
 * zero result. Both paths cancel any requests still pending on the activity's requester.
 */
package com.ellevex.app.ui.main;

import android.text.TextUtils;

import app.resume.error.ApiException;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.requester.ResumeRequest;

class ResumeSearchCallback extends NetActions.SimpleNetCallback<ResumeRequest, Integer> {
    final MainActivityV2 activity;

    ResumeSearchCallback(MainActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onActionSuccess(ResumeRequest request, NetActions.NetActionBase<ResumeRequest, Integer, ? extends NetActions.NetCallbackListener<ResumeRequest, Integer>> callback, Integer integer) {
        super.onActionSuccess(request, callback, integer);
        // The first label is used only when the request has no keywords and no tags, that is an
        // unfiltered total. Any keyword or tag switches to the second label.
        activity.showResult(TextUtils.isEmpty(request.getKeywords()) && request.resumeTags.isEmpty() ? "你拥有" : "搜索到", integer);
        // Stored so onSearchClick can open the list with this count.
        activity.resultCount = integer;
        activity.requester.cancelAll();
    }

    @Override
    public void onActionError(ResumeRequest request, NetActions.NetActionBase<ResumeRequest, Integer, ? extends NetActions.NetCallbackListener<ResumeRequest, Integer>> callback, ApiException apiException) {
        super.onActionError(request, callback, apiException);
        DialogUtils.showToast(activity, apiException.getErrorMessage());
        activity.showResult("", 0);
        activity.requester.cancelAll();
    }
}
