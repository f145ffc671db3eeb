/*
 * Drives the footprint list for the current user. bindDataProxy creates and binds two data
 * proxies: one loads the user's List<ResumeModel> into the delegate, and one submits favourite
 * toggles. Each real resume adjusts the tab translation and then calls onRefresh, which requests
 * the list again. The callback from createViewCallback links row actions to these proxies, to the
 * remark dialog and to navigation. Callbacks use the proxy fields, so bindDataProxy must run
 * before any row action or refresh.
 */
package com.ellevex.app.ui.footprint;

import android.view.View;

import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.data.utils.SpUtils;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.ui.Navigator;
import com.ellevex.app.ui.base.ScrollAbleBaseFragment;
import com.ellevex.app.ui.base.ScrollActivity;
import com.ellevex.app.ui.main.MainActivityV2;
import com.ellevex.app.utils.StyleHelper;
import com.ellevex.app.widget.AddRemindDialog;

import java.util.List;

public class FootPrintFragment extends ScrollAbleBaseFragment<FootPrintDelegate,FootPrintDelegate.FootPrintDelegateCallBack> {

    /**
     * Both proxies are assigned only in bindDataProxy. They stay null before it runs.
     */
    private CommonExecutor.DefaultExecutor<ResumeModel,ResumeModel> collectResumeProxy;
    private CommonExecutor.DefaultExecutor<String, List<ResumeModel>> footPrintListProxy;




    @Override
    protected void bindDataProxy() {
        super.bindDataProxy();

        collectResumeProxy = ResumeDataHelper.createCollectResumeProxy();
        footPrintListProxy = ResumeDataHelper.createFootPrintListProxy();
        footPrintListProxy.bind(new Action.ActionCallBack<String, List<ResumeModel>, Action.LoadActionParmeter<String, List<ResumeModel>, Action.DefaultNetActionCallBack<String, List<ResumeModel>>>>() {
            @Override
            public void onFailed(String s, Action.LoadActionParmeter<String, List<ResumeModel>, Action.DefaultNetActionCallBack<String, List<ResumeModel>>> loadActionParmeter, ApiException apiException) {
                // On a load failure the fragment shows the API's display message and switches to
                // the data view, not the empty view.
                StyleHelper.showToast(getActivity(), apiException.getDisplayMessage());
                getViewDelegate().showDataView();

            }

            @Override
            public void onSuccess(String s, Action.LoadActionParmeter<String, List<ResumeModel>, Action.DefaultNetActionCallBack<String, List<ResumeModel>>> loadActionParmeter, List<ResumeModel> resumeModels) {
                // An empty result shows the empty view, clears any earlier rows and moves the tab
                // translation back to 0.
                if (resumeModels.isEmpty()) {
                    getViewDelegate().showEmptyView();
                    getViewDelegate().clearData();
                    setTranslateTabTo0();

                } else {
                    getViewDelegate().refreshList(resumeModels);
                    getViewDelegate().showDataView();
                }
            }


        });
        collectResumeProxy.bind(new Action.ActionCallBack<ResumeModel, ResumeModel, Action.LoadActionParmeter<ResumeModel, ResumeModel, Action.DefaultNetActionCallBack<ResumeModel, ResumeModel>>>() {
            @Override
            public void onFailed(ResumeModel resumeModel, Action.LoadActionParmeter<ResumeModel, ResumeModel, Action.DefaultNetActionCallBack<ResumeModel, ResumeModel>> loadActionParmeter, ApiException apiException) {
                // A failed collect reloads the whole list instead of undoing the stared flag that
                // the row flipped locally.
                getViewCallBack().onRefresh();
            }

            @Override
            public void onSuccess(ResumeModel resumeModel, Action.LoadActionParmeter<ResumeModel, ResumeModel, Action.DefaultNetActionCallBack<ResumeModel, ResumeModel>> loadActionParmeter, ResumeModel resumeModel2) {
                // A successful collect only redraws the rows, because the model already holds the
                // new stared value.
                getViewDelegate().notifyData();
            }
        });


        // Registers both proxies with the base fragment after their callbacks are bound.
        bindProxies(footPrintListProxy,collectResumeProxy);
    }


    @Override
    protected Class<? extends FootPrintDelegate> getViewDelegateClass() {
        return FootPrintDelegate.class;
    }

    @Override
    public void setTabHeight(int tabHeight) {
        // Tab height changes are applied only while this fragment is really resumed.
        if (isOnRealResume()) {
            super.setTabHeight(tabHeight);

        }
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // An empty list resets the tab translation to 0. Otherwise it is restored only when the
        // host ScrollActivity reports its other data at index 0 as empty, so the host must be a
        // ScrollActivity.
        if (getViewDelegate().isEmpty()) {
            setTranslateTabTo0();

        }  else {
            if (((ScrollActivity) getActivity()).isOtherDataEmpty(0)) {
                setTranslastTabToOrg();

            }
        }
        // Every real resume reloads the list.
        getViewCallBack().onRefresh();

    }

    @Override
    public FootPrintDelegate.FootPrintDelegateCallBack createViewCallback() {
        return new FootPrintDelegate.FootPrintDelegateCallBack() {

            @Override
            public void collectResume(ResumeModel my) {
                // Stamps the current user id on the model before sending it.
                my.uid = SpUtils.getCurrentUser(getActivity());
                collectResumeProxy.request(my);
            }

            @Override
            public void addRemark(String resumeId) {
                // The remark dialog opens only when isGuestMode(true) returns false. It receives
                // the resume id.
                if(!isGuestMode(true)) {
                    AddRemindDialog addRmindDialog = new AddRemindDialog();
                    addRmindDialog.setResumeId(resumeId);
                    addRmindDialog.show(getChildFragmentManager(), null);
                }
            }

            @Override
            public void onListItemClick(ResumeModel my, View v, int posi) {
                // Position 0 switches the host, which must be a MainActivityV2, to the resume
                // list. Any other position opens that resume's detail.
                if (posi == 0) {
                    MainActivityV2 activity = (MainActivityV2) getActivity();
                    activity.jumpToResumeList();
                } else {
                    Navigator.jumpToResumeDetail(getActivity(), my.resumeId);

                }

            }

            // Paging and retry are not handled here. Only onRefresh loads data.
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onRefresh() {

                // The list request is keyed by the current user id read from SpUtils.
                footPrintListProxy.request(SpUtils.getCurrentUser(getActivity()));
            }
        };
    }
}
