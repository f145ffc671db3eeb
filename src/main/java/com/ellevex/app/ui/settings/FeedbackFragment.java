/*
 * Hosts FeedbackDelegate and sends its feedback to the server. The delegate's submit goes to
 * FeedbackCallbackImpl, which checks the description and hands the request to the requester built
 * in initExecutors. FeedbackRequestCallback then reports the outcome. Camera and gallery results
 * reach the delegate's photo grid through onActivityResult.
 */
package com.ellevex.app.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.app.ui.settings.FeedbackDelegate.FeedbackSubmitCallback;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.utils.PhotoPicker;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.BaseNetCallback;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.domain.requester.FeedBackRequest;

public class FeedbackFragment extends DelegateFragment<FeedbackDelegate, FeedbackDelegate.FeedbackSubmitCallback> {

    /**
     * Assigned in initExecutors and used by onSubmit, so a submit depends on initExecutors having
     * run.
     */
    private RequestCallback.VoidFactorLoadCallback<FeedBackRequest> requester;
    private FeedbackCallbackImpl callback;

    /**
     * Created lazily and then reused, so every caller shares one callback.
     */
    @Override
    public FeedbackSubmitCallback createController() {
        if (callback == null) {
            callback = new FeedbackCallbackImpl();
        }
        return callback;
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        // Asks the delegate to load each time the page becomes visible.
        getDelegate().loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a delegate there is no photo grid to receive the result, so the result is
        // dropped.
        if (getDelegate() == null) {
            return;
        }
        // Hands camera and gallery results to the shared picker, whose listener was set in
        // FeedbackDelegate.attachPresenter.
        PhotoPicker.getInstance().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initExecutors() {
        super.initExecutors();
        requester = ResumeInteractors.feedBack();
        requester.setCallBack(new FeedbackRequestCallback(this));
        addExecutors(new BaseNetCallback[]{requester});

    }

    @Override
    protected Class<? extends FeedbackDelegate> getDelegateClass() {
        return FeedbackDelegate.class;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume.
        setTitle("意见反馈");
    }

    private class FeedbackCallbackImpl implements
            FeedbackDelegate.FeedbackSubmitCallback {

        @Override
        public void onRetry() {

        }

        @Override
        public void onRefresh() {

        }

        @Override
        public void onLoadMore() {

        }

        @Override
        public void onSubmit(FeedBackRequest submitRequest) {
                // Repeats the delegate's empty-description check, so an empty request never
                // reaches the requester from any caller.
                if (TextUtils.isEmpty(submitRequest.des)) {
                    DialogUtils.showToast((Context) getActivity(), "请填写内容");
                } else {
                    requester.request(submitRequest);
                }

        }
    }
}
