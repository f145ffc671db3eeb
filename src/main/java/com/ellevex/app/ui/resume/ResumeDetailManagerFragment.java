/*
 * Shows resume details one page per resume, starting at a chosen position, from a list and page
 * number passed in through intent extras. Callers pack the request, page, list and position with
 * setRequestkey, and onGetParameters reads them back from the fragment's arguments. The view
 * delegate opens its adapter at that position, and a paging proxy is set to start from the passed
 * page. The delegate asks the callback for the count and for each resume id. Asking for the last
 * id loads the next page, and its rows are appended to the shared list before the pager is
 * refreshed.
 */
package com.ellevex.app.ui.resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.domain.requester.ResumeRequest;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;

import java.io.Serializable;
import java.util.List;

//简历管理（流程tab）大的管理scollView。
public class ResumeDetailManagerFragment extends BaseFragmentPresenter<ResumeDetailManagerDelegate, ResumeDetailManagerDelegate.ResumeDetailManagerDelegateCallBack> {

    /**
     * These four keys are used both by setRequestkey and by onGetParameters, so a key renamed in
     * one place must be renamed in the other.
     */
    private static final String REQUESTKEY = "REQUESTKEY";
    private static final String RESUMELISTCURRENTPAGE = "RESUMELISTCURRENTPAGE";
    private static final String RESUMELISTDATA = "RESUMELISTDATA";
    private static final String RESUMECURRENTPOSI = "RESUMECURRENTPOSI";
    ResumeRequest resumeRequest;
    List<ResumeModel> resumeModelList;
    int currentPage;
    int currentPosi;

    public static Intent setRequestkey(Intent intent, ResumeRequest request, int currentPage, int currentPosi, List<ResumeModel> resumeModelList) {
        intent.putExtra(REQUESTKEY, request);
        intent.putExtra(RESUMELISTCURRENTPAGE, currentPage);
        // The list is cast to Serializable so it can be put in as an extra; a list whose class
        // does not implement Serializable throws ClassCastException here.
        intent.putExtra(RESUMELISTDATA, (Serializable) resumeModelList);
        intent.putExtra(RESUMECURRENTPOSI, currentPosi);
        return intent;
    }

    public static ResumeDetailManagerFragment getInstance(Bundle bundle) {
        ResumeDetailManagerFragment resumeDetailManagerFragment = new ResumeDetailManagerFragment();
        resumeDetailManagerFragment.setArguments(bundle);
        return resumeDetailManagerFragment;
    }

    @Override
    protected void onGetParameters(Bundle arguments) {
        super.onGetParameters(arguments);
        resumeRequest = (ResumeRequest) arguments.getSerializable(REQUESTKEY);
        // getInt returns 0 when a key is absent, so a missing position opens the first item and a
        // missing page starts from page zero.
        currentPosi = arguments.getInt(RESUMECURRENTPOSI);
        currentPage = arguments.getInt(RESUMELISTCURRENTPAGE);
        resumeModelList = (List<ResumeModel>) arguments.getSerializable(RESUMELISTDATA);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getViewDelegate() != null) {
            // The adapter is given the child fragment manager, so its pages belong to this
            // fragment, and it opens at currentPosi.
            getViewDelegate().initAdpater(getChildFragmentManager(), currentPosi);
        }
    }

    //简历列表加载管理类，可以翻页
    private PageDataProxy.BasicPageDataProxy<ResumeRequest, List<ResumeModel>> resumeListProxy;

    @Override
    protected void bindDataProxy() {
        super.bindDataProxy();
        resumeListProxy = ResumeDataHelper.createResumeListProxy();
        // The proxy starts from the page number passed in with the list rather than from its own
        // default.
        resumeListProxy.setPage(currentPage);
        resumeListProxy.bind(new Action.ActionCallBack<ResumeRequest, List<ResumeModel>, Action.LoadPageActionParameter<ResumeRequest, List<ResumeModel>, ? extends Action.NetCallBackInterface<ResumeRequest, List<ResumeModel>>>>() {
            @Override
            public void onFailed(ResumeRequest request, Action.LoadPageActionParameter<ResumeRequest, List<ResumeModel>, ? extends Action.NetCallBackInterface<ResumeRequest, List<ResumeModel>>> loadPageActionParameter, ApiException e) {

            }

            @Override
            public void onSuccess(ResumeRequest request, Action.LoadPageActionParameter<ResumeRequest, List<ResumeModel>, ? extends Action.NetCallBackInterface<ResumeRequest, List<ResumeModel>>> loadPageActionParameter, List<ResumeModel> data) {
                // New rows are appended to the same list that getCount reads, so after
                // notifyViewPage the pager shows that many more pages.
                resumeModelList.addAll(data);
                getViewDelegate().notifyViewPage();
            }
        });
        bindProxies(resumeListProxy);
    }

    @Override
    public ResumeDetailManagerDelegate.ResumeDetailManagerDelegateCallBack createViewCallback() {
        return new ResumeDetailManagerDelegate.ResumeDetailManagerDelegateCallBack() {
            @Override
            public int getCount() {
                return resumeModelList.size();
            }

            @Override
            public String getItemId(int position) {
                // Positions greater than the list size return null instead of reading past the
                // list.
                if (position > resumeModelList.size()) {
                    return null;
                }
                // Example: with 20 resumes, asking for position 19 starts loading the next page
                // and still returns the id at 19 straight away.
                if (position == resumeModelList.size() - 1) {
                    resumeListProxy.loadMore(resumeRequest);
                }
                return resumeModelList.get(position).resumeId;
            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onRefresh() {

            }
        };
    }

    @Override
    protected Class<? extends ResumeDetailManagerDelegate> getViewDelegateClass() {
        // Tells the base presenter which delegate class to use for this fragment's view.
        return ResumeDetailManagerDelegate.class;
    }

}
