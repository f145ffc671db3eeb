/*
 * Paged-load handler for ResumeListFragment. Each successful page is appended to the fragment's
 * resumes list, which ResumeListAdapter counts and indexes. The ResumeTabFragment delegate then
 * refreshes the pager so the new items can be reached. The error handler is empty, so a failed
 * load leaves the list and the pager unchanged.
 */
package com.ellevex.app.ui.resume;

import app.resume.error.ApiException;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.requester.ResumeRequest;

import java.util.List;

class ResumePageCallback implements NetActions.NetActionHandler<ResumeRequest, List<ResumeModel>,
        NetActions.PagedNetAction<ResumeRequest, List<ResumeModel>, ? extends NetActions.NetCallbackListener<ResumeRequest, List<ResumeModel>>>> {

    final ResumeListFragment owner;

    ResumePageCallback(ResumeListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onActionError(ResumeRequest data, NetActions.PagedNetAction<ResumeRequest, List<ResumeModel>, ?
                extends NetActions.NetCallbackListener<ResumeRequest, List<ResumeModel>>> action,
                              ApiException e) {

    }

    @Override
    public void onActionSuccess(ResumeRequest data, NetActions.PagedNetAction<ResumeRequest,
            List<ResumeModel>, ? extends NetActions.NetCallbackListener<ResumeRequest, List<ResumeModel>>>
                                        action, List<ResumeModel> resumeModels) {
        // The new page is appended, not swapped in: 20 loaded items plus a page of 20 give a count
        // of 40.
        owner.resumes.addAll(resumeModels);
        ((ResumeTabFragment)owner.getDelegate()).refreshPager();
    }

}
