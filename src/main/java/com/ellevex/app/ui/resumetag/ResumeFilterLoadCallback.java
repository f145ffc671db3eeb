package com.ellevex.app.ui.resumetag;

import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.ResumeFilter;

import java.util.List;

import app.resume.error.ApiException;

/**
 * Hands the loaded filter list to the pager delegate of a ResumeFilterFragment.
 */
class ResumeFilterLoadCallback implements NetActions.NetActionHandler<Void, List<ResumeFilter>, NetActions.LoadNetAction<Void, List<ResumeFilter>,
        NetActions.NetCallback<Void, List<ResumeFilter>>>> {
    final ResumeFilterFragment fragment;

    ResumeFilterLoadCallback(ResumeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onActionError(Void aVoid, NetActions.LoadNetAction<Void, List<ResumeFilter>,
            NetActions.NetCallback<Void, List<ResumeFilter>>> action, ApiException e) {

    }

    @Override public void onActionSuccess(Void aVoid, NetActions.LoadNetAction<Void,
            List<ResumeFilter>, NetActions.NetCallback<Void, List<ResumeFilter>>> action, List<ResumeFilter> resumeFilters) {
        // The cast holds because ResumeFilterFragment's getDelegateClass names
        // ResumeFilterPagerFragment. Using the child fragment manager nests the pages inside the
        // host fragment.
        ResumeFilterPagerFragment pagerFragment = (ResumeFilterPagerFragment) fragment.getDelegate();
        pagerFragment.showFilters(fragment.getChildFragmentManager(), resumeFilters);
    }
}
