/*
 * Presents the job-type search with an unpaged list loaded by the query-position proxy.
 * onCreateInitialRequestId returns the current keyword. onTextChange stores each new keyword from
 * the delegate before calling refreshData. Tapping a row posts a job-type event with that row and
 * closes the activity. The menu is cleared, so no toolbar actions are shown.
 */
package com.ellevex.app.ui.resume.search;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ellevex.app.R;
import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.basic.PageDataProxy;
import com.ellevex.app.data.event.EventHelper;
import com.ellevex.app.data.resume.ResumeDataHelper;
import com.ellevex.app.domain.model.JobType;
import com.ellevex.app.ui.base.presenter.CommonListWrapperFragmentPresenter;

import java.util.List;

public class SearchJobTypeFragment extends
        CommonListWrapperFragmentPresenter<SearchJobTypeDelegate, SearchJobTypeDelegate.SearchJobTypeDelegateCallBack, String, JobType, List<JobType>, List<JobType>> {
    /**
     * Updated by onTextChange and returned by onCreateInitialRequestId.
     */
    private String keyWord = "";

    @Override
    protected boolean enablePaged() {
        return false;
    }

    @Override
    protected boolean setupEnable() {
        return true;
    }

    @Override
    protected boolean bindDataProxyEnable() {
        return true;
    }

    /**
     * enablePaged returns false, so no page proxy, page merge or end-of-data check is supplied.
     * These return null, null and false.
     */
    @Override
    protected PageDataProxy.BasicPageDataProxy<String, List<JobType>> onCreatePageListDataProxy() {
        return null;
    }

    @Override
    protected CommonExecutor<String, Action.LoadActionParmeter<String, List<JobType>, Action.DefaultNetActionCallBack<String, List<JobType>>>, List<JobType>> onCreateListDataProxy() {
        return ResumeDataHelper.createQueryPositionProxy();
    }

    @Override
    public SearchJobTypeDelegate.SearchJobTypeDelegateCallBack createViewCallback() {
        return this.new SearchJobTypeFragmentCallback();
    }

    @Override
    protected List<JobType> addMoreData(List<JobType> collection, List<JobType> data) {
        return null;
    }

    @Override
    protected boolean checkIfGotAllData(List<JobType> jobTypeEntities) {
        return false;
    }

    @Override
    protected String onCreateInitialRequestId() {
        return keyWord;
    }

    @Override
    protected void onListItemClick(int position, JobType jobTypeEntities) {
        super.onListItemClick(position, jobTypeEntities);
        // The chosen job type is posted before the activity finishes.
        postEvent(EventHelper.createJobTypeEvent(jobTypeEntities));
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        setCenterTitle("选择职位");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected Class<? extends SearchJobTypeDelegate> getViewDelegateClass() {
        return SearchJobTypeDelegate.class;
    }

    class SearchJobTypeFragmentCallback
            extends CommonListDelegateCallbackImpl
            implements SearchJobTypeDelegate.SearchJobTypeDelegateCallBack {

        @Override
        public void onTextChange(String name) {
            // The keyword is stored before refreshData is called, so onCreateInitialRequestId
            // already returns the new text.
            SearchJobTypeFragment.this.keyWord = name;
            refreshData();
        }
    }
}
