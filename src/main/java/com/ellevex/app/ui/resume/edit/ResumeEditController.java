/*
 * Controller that the resume edit delegate calls back into. A refresh only tells the delegate to
 * finish refreshing. A tag change shows a loading dialog and starts the fragment's tag loader. A
 * save shows a loading dialog and sends the resume through the fragment's saver. Paging and retry
 * do nothing.
 */
package com.ellevex.app.ui.resume.edit;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.domain.model.UserResume;

class ResumeEditController implements ResumeEditDelegate.ResumeEditView {
    final ResumeEditFragment fragment;

    ResumeEditController(ResumeEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onRefresh() {
        ((ResumeEditDelegate) fragment.getDelegate()).finishRefresh();
    }

    @Override
    public void onTagsChanged() {
        //显示标签列表
        DialogUtils.showLoading(fragment.getActivity());
        // tagLoader is null after releaseResources, so this only works between initExecutors and
        // releaseResources. TagLoadCallback closes the loading dialog.
        fragment.tagLoader.refresh();
    }

    @Override
    public void saveResume(UserResume resume) {
        DialogUtils.showLoading(fragment.getActivity());
        // ResumeSaveCallback2 closes this loading dialog on both success and error.
        fragment.resumeSaver.request(resume);
    }
}
