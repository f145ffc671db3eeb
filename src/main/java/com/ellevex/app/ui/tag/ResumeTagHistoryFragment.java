/*
 * Drives the resume tag history screen. It loads all entries in one non-paged request through the
 * executor from ResumeDataHelper.createResumeHistory, and the paging hooks return null or false.
 * Each real resume calls onRefresh, which reloads the list. Clicking an entry with tags posts one
 * resume event per tag. Clicking the entry without tags clears the stored history and reloads.
 */
package com.ellevex.app.ui.tag;

import com.ellevex.app.core.AppManager;
import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.data.event.EventHelper;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.domain.model.ResumeTagHistory;
import com.ellevex.app.ui.base.presenter.CommonListWrapperFragmentPresenter;

import java.util.List;

public class ResumeTagHistoryFragment extends CommonListWrapperFragmentPresenter<ResumeTagHistoryDelegate, ResumeTagHistoryDelegate.ResumeTagHistoryDelegateCallBack, Void, ResumeTagHistory, List<ResumeTagHistory>, List<ResumeTagHistory>> {

    @Override
    protected boolean enablePaged() {
        return false;
    }

    @Override
    protected PageDataProxy.BasicPageDataProxy<Void, List<ResumeTagHistory>> onCreatePageListDataProxy() {
        // Returns null because enablePaged is false and no page proxy is built.
        return null;
    }

    @Override
    protected CommonExecutor<Void, Action.LoadActionParmeter<Void, List<ResumeTagHistory>, Action.DefaultNetActionCallBack<Void, List<ResumeTagHistory>>>, List<ResumeTagHistory>> onCreateListDataProxy() {
        return ResumeDataHelper.createResumeHistory();
    }


    @Override
    protected List<ResumeTagHistory> addMoreData(List<ResumeTagHistory> initialData, List<ResumeTagHistory> data) {
        return null;
    }


    @Override
    protected boolean checkIfGotAllData(List<ResumeTagHistory> data) {
        return false;
    }

    @Override
    protected Void onCreateInitialRequestId() {
        // The request id type is Void, so the only value is null.
        return null;
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // Reloads on every real resume, so history changes made on other screens show up on
        // return.
        getViewCallBack().onRefresh();
    }

    @Override
    public ResumeTagHistoryDelegate.ResumeTagHistoryDelegateCallBack createViewCallback() {
        return new ResumeTagHistoryDelegate.ResumeTagHistoryDelegateCallBack() {
            @Override
            public void onRefresh() {
                loadInitialData();
            }

            @Override
            public void onListItemClick(int position, ResumeTagHistory item) {

                if (item.resumeTagList != null) {
                    for (ResumeTag resumeTag : item.resumeTagList) {
                        // One event is posted per tag, each with the flag true. A three-tag entry
                        // posts three events.
                        postEvent(EventHelper.createResumeEvent(resumeTag, true));
                    }
                } else {
                    // The history is cleared first and then reloaded, so the list redraws from the
                    // now-empty store.
                    AppManager.getInstance().clearResumeHistory(getActivity());
                    onRefresh();
                }

            }


            @Override
            public void onRetry() {

            }

            @Override
            public void onLoadMore() {

            }
        };
    }


    @Override
    protected Class<? extends ResumeTagHistoryDelegate> getViewDelegateClass() {
        return ResumeTagHistoryDelegate.class;
    }


}
