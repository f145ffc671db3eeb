/*
 * Screen for picking one job type by search. Text typed in JobSearchDelegate reaches
 * JobSelectCallback.onSearchChanged, which stores it as the value getDataId returns and asks the
 * list base class to refresh, so the position query runs again. Tapping a result posts it as a
 * ResumeTagEvent and closes the activity.
 */
package com.ellevex.app.ui.resume.select;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.fragment.ListFragment;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.event.ResumeTagEvent;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.domain.model.JobType;

import java.util.List;

public class JobSelectFragment extends ListFragment<JobSearchDelegate, JobSearchDelegate.JobSearchCallback, String, JobType, List<JobType>, List<JobType>> {

    /**
     * Returned by getDataId; onSearchChanged replaces it before each refresh it requests.
     */
    private String searchText = "";

    /**
     * One unpaged request per search. The paged proxy, mergeData and checkNoMoreData return null or
     * false to match.
     */
    @Override
    protected boolean isPaged() {
        return false;
    }

    @Override
    protected boolean shouldAutoLoad() {
        // Auto-load is off; in this class the only refresh request comes from onSearchChanged.
        return false;
    }

    @Override
    protected boolean shouldCreateDataProxy() {
        return true;
    }

    @Override
    protected PagedLoader.PagedLoaderImpl<String, List<JobType>> createPagedProxy() {
        return null;
    }

    @Override
    protected RequestCallback<String, NetActions.LoadNetAction<String, List<JobType>, NetActions.NetCallback<String, List<JobType>>>, List<JobType>> createDefaultProxy() {
        // Each load uses the position query from ResumeInteractors.
        return ResumeInteractors.queryPosition();
    }

    @Override
    protected List<JobType> mergeData(List<JobType> oldData, List<JobType> moreData) {
        return null;
    }

    @Override
    protected boolean checkNoMoreData(List<JobType> jobTypeEntities) {
        return false;
    }

    @Override
    protected String getDataId() {
        return searchText;
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        setTitle("选择职位");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Every option item is removed, so this screen shows no menu of its own.
        menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_resume_select) {
            getActivity().finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public JobSearchDelegate.JobSearchCallback createController() {
        return new JobSelectCallback();
    }

    /**
     * Adds search handling to the base list refresh listener; the delegate receives it as its
     * controller.
     */
    class JobSelectCallback extends ListRefreshListener implements JobSearchDelegate.JobSearchCallback {

        @Override
        public void onSearchChanged(String name) {
            // The text is stored before the refresh so getDataId already returns the new value for
            // that load.
            searchText = name;
            onRefreshRequested();
        }
    }

    @Override
    protected void onItemClick(int pois, JobType item) {
        super.onItemClick(pois, item);
        // The chosen job is posted and the activity finished, so a single tap ends the picking.
        postEvent(ResumeTagEvent.create(item));
        getActivity().finish();
    }

    @Override
    protected Class<? extends JobSearchDelegate> getDelegateClass() {
        return JobSearchDelegate.class;
    }

}
