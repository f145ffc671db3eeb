/*
 * Manages the user's resume filters. On every real resume it fetches the filter list through the
 * executor from ResumeDataHelper.createResumeFilterProxy and hands the result to the view
 * delegate's setData. The executor is created and bound in bindDataProxy and unbound in
 * unbindDataProxy. Once the view exists, the delegate's adapter is built with the child fragment
 * manager, and the fragment starts listening for resume events. An ADD event moves the delegate to
 * its next page when the next-tag flag in SpUtils is set.
 */
package com.ellevex.app.ui.tag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.event.EventBus;
import com.ellevex.app.data.event.EventHolder;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.data.utils.SpUtils;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.model.ResumeFilter;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;

import java.util.List;

public class UserFilterManageFragment extends BaseFragmentPresenter<UserFilterManageFragmentDelegate,
        UserFilterManageFragmentDelegate.UserFilterManageFragmetnDelegateCallBack> {


    /**
     * Created in bindDataProxy and null before then, which is why unbindDataProxy checks for null.
     */
    private CommonExecutor.SingleExecutor<List<ResumeFilter>> resumeFilterProxy;

    @Override
    protected void bindDataProxy() {
        super.bindDataProxy();

        resumeFilterProxy = ResumeDataHelper.createResumeFilterProxy();

        resumeFilterProxy.bind(new Action.ActionCallBack<Void, List<ResumeFilter>, Action.LoadActionParmeter<Void, List<ResumeFilter>, Action.DefaultNetActionCallBack<Void, List<ResumeFilter>>>>() {
            @Override
            public void onFailed(Void aVoid, Action.LoadActionParmeter<Void, List<ResumeFilter>, Action.DefaultNetActionCallBack<Void, List<ResumeFilter>>> voidListDefaultNetActionCallBackLoadActionParmeter, ApiException apiException) {

            }

            @Override
            public void onSuccess(Void aVoid, Action.LoadActionParmeter<Void, List<ResumeFilter>, Action.DefaultNetActionCallBack<Void, List<ResumeFilter>>> voidListDefaultNetActionCallBackLoadActionParmeter, List<ResumeFilter> resumeFilters) {
                getViewDelegate().setData(resumeFilters);
            }
        });

    }


    @Override
    protected void onRealResume() {
        super.onRealResume();
        // Requested on every real resume, so the filters reload each time the screen returns.
        resumeFilterProxy.request();
    }

    @Override
    protected void unbindDataProxy() {
        super.unbindDataProxy();
        if (resumeFilterProxy != null) {
            // Called with true when the fragment releases its data proxies.
            resumeFilterProxy.unbind(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getViewDelegate() != null) {
            // The child fragment manager is passed so any fragments the adapter creates are nested
            // inside this one.
            getViewDelegate().initAdpater(getChildFragmentManager());
        }

        // Registered only after the view delegate is set up, since handling an event calls into
        // it.
        registerEventListener(EventHolder.ResumeEvent.class);
    }

    @Override
    protected void onReceiveEvent(EventBus.BusEvent e) {

        super.onReceiveEvent(e);

        if (e instanceof EventHolder.ResumeEvent) {

            try {
                synchronized (e) {
                    final EventHolder.ResumeEvent resumeEvent = (EventHolder.ResumeEvent) e;

                    // Only ADD actions are handled; all other resume events are ignored.
                    if (resumeEvent.action == EventHolder.Action.ADD) {


                        // The flag is read again on each event, so a change to it takes effect on
                        // the next ADD.
                        if (SpUtils.getNextTagFlag(getActivity())) {
                            getViewDelegate().jumpToNext();
                        }

                    }
                }
            } catch (Exception e1) {

            }
        }
    }

    /**
     * Both callbacks are empty, so retry and refresh requests from the view do nothing here.
     */
    @Override
    public UserFilterManageFragmentDelegate.UserFilterManageFragmetnDelegateCallBack createViewCallback() {
        return new UserFilterManageFragmentDelegate.UserFilterManageFragmetnDelegateCallBack() {
            @Override
            public void onRetry() {

            }

            @Override
            public void onRefresh() {

            }
        };
    }

    @Override
    protected Class<? extends UserFilterManageFragmentDelegate> getViewDelegateClass() {
        return UserFilterManageFragmentDelegate.class;
    }
}
