/*
 * Hosts a pager over a list of resumes, opened by ResumeActivity code 100008. putArguments writes
 * the request, page, position and already loaded list into intent extras, and restoreArguments
 * reads them back into fields. initExecutors creates the paged loader starting at that page. The
 * ResumeListAdapter controller reads resumes and asks for the next page, and ResumePageCallback
 * appends each result and refreshes the pager.
 */
package com.ellevex.app.ui.resume;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.BaseNetCallback;
import com.ellevex.data.proxy.PagedLoader;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.requester.ResumeRequest;

import java.io.Serializable;
import java.util.List;

public class ResumeListFragment extends DelegateFragment<ResumeTabFragment, ResumeTabFragment.TabPresenter> {
    /**
     * Pager position to open at, taken from RESUMECURRENTPOSI.
     */
    int position;
    int page;
    ResumeRequest request;
    /**
     * Shared list: ResumeListAdapter counts and indexes it, and ResumePageCallback appends each
     * new page to it.
     */
    List<ResumeModel> resumes;
    PagedLoader.PagedLoaderImpl<ResumeRequest, List<ResumeModel>> loader;

    public static Intent putArguments(Intent intent, ResumeRequest request, int currentPage, 
                                      int currentPosi, List<ResumeModel> data) {
        intent.putExtra("REQUESTKEY", request);
        intent.putExtra("RESUMELISTCURRENTPAGE", currentPage);
        // The cast throws ClassCastException if the list's class is not Serializable.
        intent.putExtra("RESUMELISTDATA", (Serializable)data);
        intent.putExtra("RESUMECURRENTPOSI", currentPosi);
        return intent;
    }

    public static ResumeListFragment mergeSavedState(Bundle bundle) {
        ResumeListFragment fragment = new ResumeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void restoreArguments(Bundle bundle) {
        super.restoreArguments(bundle);
        // Keys must match putArguments. A missing key gives null for request and resumes, and 0
        // for the two ints.
        request = (ResumeRequest) bundle.getSerializable("REQUESTKEY");
        position = bundle.getInt("RESUMECURRENTPOSI");
        page = bundle.getInt("RESUMELISTCURRENTPAGE");
        resumes = (List<ResumeModel>) bundle.getSerializable("RESUMELISTDATA");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDelegate() != null) {
            // Opens the pager at the position passed in; when there is no delegate, no pager is
            // set up.
            getDelegate().setupPager(getChildFragmentManager(), position);
        }
    }

    @Override
    protected void initExecutors() {
        super.initExecutors();
        loader = ResumeInteractors.getResumeList();
        // The loader continues from the page the caller had already reached.
        loader.setPage(page);
        loader.setCallBack(new ResumePageCallback(this));

        addExecutors(new BaseNetCallback[]{loader});
    }

    @Override
    public ResumeTabFragment.TabPresenter createController() {
        return new ResumeListAdapter(this);
    }

    @Override
    protected Class<? extends ResumeTabFragment> getDelegateClass() {
        return ResumeTabFragment.class;
    }
}
