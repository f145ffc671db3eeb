/*
 * Hosts the resume filter pager delegate and drives its loading. initExecutors builds the filter
 * loader and attaches ResumeFilterLoadCallback. Each time the fragment becomes visible, the loader
 * is refreshed, and the callback passes the result to the delegate's showFilters. Releasing
 * resources cancels the loader. The fragment also listens for TagEvent: when a tag is added and
 * the next-tag flag in SettingsStore is set, it moves the pager to its next page.
 */
package com.ellevex.app.ui.resumetag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.TagAction;
import com.ellevex.data.event.TagEvent;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.proxy.UseCaseExecutor;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.model.ResumeFilter;

import java.util.List;

public class ResumeFilterFragment extends DelegateFragment<ResumeFilterPagerFragment, ResumeFilterPagerFragment.ResumeFilterView> {
    private RequestCallback.VoidLoadCallback<List<ResumeFilter>> filterLoader;

    @Override
    protected void initExecutors() {
        super.initExecutors();
        filterLoader = ResumeInteractors.getResumeFilters();
        // The callback must be set here, before onBecomeVisible calls refresh, or the loaded
        // filters would reach no one.
        filterLoader.setCallBack(new ResumeFilterLoadCallback(this));
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        // Runs on every visibility change, so the filters are fetched again and showFilters
        // rebuilds the pager each time the page is shown.
        filterLoader.refresh();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        UseCaseExecutor useCaseExecutor = filterLoader;
        // Null when initExecutors never ran, so there is nothing to cancel.
        if (useCaseExecutor != null) {
            useCaseExecutor.cancel(true);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDelegate() != null) {
            getDelegate().refreshPage();
        }
        // From here on, posted TagEvents reach onEvent below.
        registerEventListener(TagEvent.class);
    }

    @Override protected void onEvent(EventBus.Event event) {
        super.onEvent(event);
        if (event instanceof TagEvent) {
            try {
                synchronized (event) {
                    TagEvent resumeTagFilterEvent = (TagEvent) event;
                    // Only ADD actions move the pager, and only while the SettingsStore flag is
                    // on; REMOVE and other actions are ignored here.
                    if (resumeTagFilterEvent.action == TagAction.ADD && SettingsStore.isNextTagFlag(getActivity())) {
                        getDelegate().selectNextPage();
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    @Override
    public ResumeFilterPagerFragment.ResumeFilterView createController() {
        // The pager delegate obtains this controller through attachPresenter.
        return new ResumeFilterEmptyCallback(this);
    }

    @Override
    protected Class<? extends ResumeFilterPagerFragment> getDelegateClass() {
        return ResumeFilterPagerFragment.class;
    }
}
