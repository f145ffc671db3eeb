/*
 * Hosts the feedback form delegate and sends the finished FeedBackRequest over the network. The
 * view callback it hands to the delegate forwards onSubmit to a feedback data proxy. Activity
 * results are passed to CameraProxy so picked photos reach the delegate. A successful request
 * shows a toast and closes the activity, and a failed one shows the API error message.
 */
package com.ellevex.app.ui.settings;

import android.content.Intent;
import android.text.TextUtils;

import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.requester.FeedBackRequest;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;
import com.ellevex.app.utils.CameraProxy;
import com.ellevex.app.utils.StyleHelper;

public class OpinionFeedbackFragment extends BaseFragmentPresenter<OpinionFeedbackDelegate, OpinionFeedbackDelegate.OpinionFeedbackCallback> {

    private ViewCallbackIml mViewCallbackIml;

    private CommonExecutor.DefaultNoDataExecutor<FeedBackRequest> feedBackProxy;

    /**
     * Creates the callback lazily and returns the same instance on every call.
     */
    @Override
    public OpinionFeedbackDelegate.OpinionFeedbackCallback createViewCallback() {
        if (mViewCallbackIml == null) {
            mViewCallbackIml = new ViewCallbackIml();
        }
        return mViewCallbackIml;
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // Switches the delegate to its data view, since this screen loads nothing before the form
        // can be used.
        getViewDelegate().showDataView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only once the view delegate exists, because CameraProxy passes them on
        // to the delegate registered in bindView.
        if (getViewDelegate() != null) {
            CameraProxy.getInstance().onResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void bindDataProxy() {
        super.bindDataProxy();
        feedBackProxy = ResumeDataHelper.createFeedBackProxy();
        // On success the host activity is finished, so the screen closes only after the server
        // accepts the feedback.
        feedBackProxy.bind(new Action.ActionCallBack<FeedBackRequest, Void, Action.LoadActionParmeter<FeedBackRequest, Void, Action.DefaultNetActionCallBack<FeedBackRequest, Void>>>() {
            @Override
            public void onFailed(FeedBackRequest feedBackRequest, Action.LoadActionParmeter<FeedBackRequest, Void, Action.DefaultNetActionCallBack<FeedBackRequest, Void>> baseLoadActionParmeter, ApiException apiException) {
                StyleHelper.showToast(getActivity(), apiException.getDisplayMessage());
            }

            @Override
            public void onSuccess(FeedBackRequest feedBackRequest, Action.LoadActionParmeter<FeedBackRequest, Void, Action.DefaultNetActionCallBack<FeedBackRequest, Void>> baseLoadActionParmeter, Void aVoid) {
                StyleHelper.showToast(getActivity(), "成功!");
                getActivity().finish();
            }
        });
        bindProxies(feedBackProxy);
    }

    @Override
    protected Class<? extends OpinionFeedbackDelegate> getViewDelegateClass() {
        return OpinionFeedbackDelegate.class;
    }


    @Override
    public void onResume() {
        super.onResume();
        setCenterTitle("意见反馈");
    }

    private class ViewCallbackIml implements OpinionFeedbackDelegate.OpinionFeedbackCallback {
        @Override
        public void onRetry() {
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
        }

        /**
         * Repeats the delegate's empty-description check before starting the network request.
         */
        @Override
        public void onSubmit(FeedBackRequest content) {
            if (TextUtils.isEmpty(content.des)) {
                StyleHelper.showToast(getActivity(), "请填写内容");
            } else {
                feedBackProxy.request(content);
            }
        }
    }
}
