/*
 * Carries out the detail screen's user actions on behalf of the owning fragment. A typical action
 * tracks an analytics event, then either sends a request through one of the owner's callbacks or
 * opens another screen. Request results are handled by the callbacks the owner attached, not here.
 */
package com.ellevex.app.ui.resume;

import android.text.TextUtils;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.ui.resume.ResumeDetailFragment2.ResumePresenter;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.widget.RemarkDialogFragment;
import com.ellevex.data.common.EventTracker;
import com.ellevex.data.common.EventType;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.EduExp;
import com.ellevex.domain.model.ProjExp;
import com.ellevex.domain.model.Remark;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.model.WorkExp;
import app.resume.model.ResumeExperience;

import java.util.List;

class ResumeDetailListener implements ResumePresenter {
    final ResumeDetailFragment owner;

    ResumeDetailListener(ResumeDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void saveResume(ResumeModel resume) {
        // A true result from checkLogin(true) drops the action silently, before any event is
        // tracked or request sent. The other entry actions follow the same rule.
        if (owner.checkLogin(true))
            return;

        EventTracker.trackEvent(owner.getActivity(), resume.stared
                ? EventType.RESUME_COLLECT
                : EventType.RESUME_UNCOLLECT);

        // The tracked event was chosen from the model's stared flag before this request, so a
        // stared model logs a collect.
        owner.resumeCache.request(resume);
    }

    @Override
    public void openResumeDetail(String resumeId) {
        if (owner.checkLogin(true))
            return;

        EventTracker.trackEvent(owner.getActivity(), EventType.RESUME_REMARK);

        RemarkDialogFragment addRmindDialog =
                new RemarkDialogFragment();
        // The remark dialog is bound to the given resume id and hosted by the owner's child
        // fragment manager.
        addRmindDialog.initRemark(resumeId);
        addRmindDialog.show(owner.getChildFragmentManager(), null);
    }

    @Override
    public void openRpDetail(String resumeId) {
        if (owner.checkLogin(true))
            return;

        EventTracker.trackEvent(owner.getActivity(), EventType.RESUME_FILE);

        // The event is already tracked at this point, so an empty id still counts. In that case no
        // request is sent, and a toast says there is no attachment.
        if (TextUtils.isEmpty(resumeId)) {
            DialogUtils.showToast(owner.getActivity(), "该简历没有附件");
            return;
        }
        owner.attachmentCache.request(resumeId);
    }

    @Override
    public void showRemarks(List<Remark> remarkDataList) {
        if (owner.checkLogin(true))
            return;

        ActivityNavigator.openResumeItems(owner.getActivity(), remarkDataList);
    }

    @Override
    public void showExpItem(List<ResumeExperience> listData, ResumeExperience expItem) {
        if (owner.checkLogin(true))
            return;

        if (expItem instanceof EduExp)
            EventTracker.trackEvent(owner.getActivity(), EventType.RESUME_FILE);
        else if (expItem instanceof WorkExp)
            EventTracker.trackEvent(owner.getActivity(), EventType.RESUME_WORK_EXP);
        else if (expItem instanceof ProjExp)
            EventTracker.trackEvent(owner.getActivity(), EventType.RESUME_PROJECT_EXP);

        // A non-empty list opens its first element. Only an empty or null list falls back to the
        // header's blank template; for example, an empty project section opens a new ProjExp.
        if (listData != null && !listData.isEmpty()) {
            ActivityNavigator.openResumeExtra(owner.getActivity(), listData.get(0));
            return;
        }

        ActivityNavigator.openResumeExtra(owner.getActivity(), expItem);
    }

    @Override
    public void editResume(ResumeModel resume) {
        if (owner.checkLogin(true))
            return;

        EventTracker.trackEvent(owner.getActivity(), EventType.RESUME_JOB_INTENSION);
        // The model is converted with ModelMapper.toUserResume before navigation.
        ActivityNavigator.openResumePreview(owner.getActivity(), ModelMapper.toUserResume(resume));

    }

    @Override
    public void shareResume(ResumeModel resume) {
        if (owner.checkLogin(true))
            return;

        EventTracker.trackEvent(owner.getActivity(), EventType.RESUME_EDIT_CONTACT);

        ActivityNavigator.openResumeDetail(owner.getActivity(), ModelMapper.toUserResume(resume));

    }

    @Override
    public void openEditPage() {
        if (owner.checkLogin(true))
            return;
        DialogUtils.showLoading(owner.getActivity());
        DialogUtils.dismissLoading(owner.getActivity());
        // The contact dialog's result goes to ShareConfirmListener, which receives this listener.
        DialogUtils.showContactDialog(owner.getActivity()).subscribe(new ShareConfirmListener(this));
    }

    @Override
    public void onRefresh2() {
        // Needs owner.resumeModel to be loaded; a null or empty email shows a toast instead of
        // opening a mail app.
        if(!TextUtils.isEmpty(owner.resumeModel.privateemail)) {
            EventTracker.trackEvent(owner.getActivity(), EventType.RESUME_MAIL);
            DisplayUtils.sendEmail(owner.getActivity(), owner.resumeModel.privateemail, "标题", "内容");
        }else
            DialogUtils.showToast(owner.getActivity(), "该简历没有填写邮箱");
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh() {
        // Re-requests the owner's current resume id, and the result returns through the owner's
        // detail callback.
        owner.resumeLoaderCache.request(owner.resumeId);
    }

}
