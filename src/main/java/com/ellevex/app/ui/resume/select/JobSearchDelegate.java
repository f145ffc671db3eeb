/*
 * View side of the job picker: a search box above a list of job types. attachPresenter takes the
 * host's controller as the JobSearchCallback, then gives the box a touch listener that clears it
 * through its right icon and a focus listener that, on focus, registers a watcher reporting each
 * edit to onSearchChanged. Each list item shows the job name and its parent's name, both parsed as
 * HTML.
 */
package com.ellevex.app.ui.resume.select;

import android.os.Bundle;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ellevex.app.R;
import com.ellevex.app.adapter2.ClickableViewHolder;
import com.ellevex.app.adapter2.SimpleRecyclerAdapter;
import com.ellevex.app.ui.base.delegate.AbsCommonListWrapperDelegate;
import com.ellevex.app.ui.base.delegate.SimpleListDelegate;
import com.ellevex.app.ui.base.fragment.DelegateHost;
import com.ellevex.domain.model.JobType;

import java.util.Collection;
import java.util.List;

public class JobSearchDelegate extends SimpleListDelegate {


    public interface JobSearchCallback extends AbsCommonListWrapperDelegate.ListEventListener<JobType> {

        void onSearchChanged(String name);

    }

    EditText searchBox;
    /**
     * Set in attachPresenter from the host's controller; ClearIconWatcher reads it to report each
     * search.
     */
    JobSearchCallback callback;

    @Override
    protected Collection toDataCollection(Object payload) {
        // Unchecked cast: payload must be a List<JobType>. The collection returned by
        // filterJobTypes is what gets shown.
        List<JobType> types = (List<JobType>) payload;
        // Every payload passes through filterJobTypes before display.
        return filterJobTypes(types);
    }

    /**
     * Hook for subclasses to narrow the list; here the given list is returned unchanged.
     */
    protected Collection<JobType> filterJobTypes(List<JobType> jobTypeEntities) {
        return jobTypeEntities;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_resume_job_select;
    }

    @Override
    public void attachPresenter(DelegateHost presenter) {
        super.attachPresenter(presenter);
        // The raw host is cast so that createController yields a JobSearchCallback; a host whose
        // controller is another type throws ClassCastException here.
        callback = ((DelegateHost<JobSearchCallback>) presenter).createController();
        // The box must be found before the listeners are added, since both read owner.searchBox
        // when they fire.
        searchBox = (EditText) findView(R.id.item_search_edit);
        searchBox.setOnTouchListener(new ClearTouchListener(this));
        searchBox.setOnFocusChangeListener(new SearchFocusListener(this));
    }


    @Override
    protected ClickableViewHolder createViewHolder(ViewGroup parent, int viewType, SimpleRecyclerAdapter.OnItemEventListener listener) {
        return new JobItemHolder(parent, listener);
    }

    private class JobItemHolder extends ClickableViewHolder<JobType> {

        public JobItemHolder(ViewGroup parent, SimpleRecyclerAdapter.OnItemEventListener listener) {
            super(parent, R.layout.item_resume_job_select, null, listener);

        }

        @Override
        protected void bindItem(JobType item) {
            setText(R.id.list_item_title, Html.fromHtml(item.getKey()));
            setText(R.id.list_item_subtitle, Html.fromHtml(item.parentName));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }


}
