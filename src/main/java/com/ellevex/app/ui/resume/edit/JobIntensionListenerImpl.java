/*
 * Controller for the job-intention form. Refresh binds the fragment's resume into the delegate.
 * Save checks the salaries and sends the resume. The location and industry callbacks open other
 * screens through ActivityNavigator. It reads and changes the fragment's resume and saveAction
 * directly.
 */
package com.ellevex.app.ui.resume.edit;

import android.content.Context;
import android.text.TextUtils;

import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.utils.DialogUtils;

class JobIntensionListenerImpl implements JobIntensionDelegate.JobIntensionListener {

    final JobIntensionFragment owner;

    JobIntensionListenerImpl(JobIntensionFragment jobIntensionFragment) {
        this.owner = jobIntensionFragment;
    }

    @Override
    public void onSave() {
        // createEventListener returns true in JobIntensionFragment, so this gate passes there.
        if (this.owner.createEventListener()) {
            // A false result from checkSalaryIlleagle stops the save and shows an invalid-salary
            // toast.
            if (!this.owner.resume.checkSalaryIlleagle()) {
                DialogUtils.showToast((Context) this.owner.getActivity(), "薪资格式不合法");
            } else {
                // Empty salaries are sent as 0: an empty buffer gets 0 appended, so "" becomes
                // "0".
                if (TextUtils.isEmpty(this.owner.resume.getSalary()))
                    this.owner.resume.salary.append("0");
                if (TextUtils.isEmpty(this.owner.resume.getExpectsalarydetail()))
                    this.owner.resume.expectsalarydetail.append("0");
                this.owner.saveAction.request(this.owner.resume);
            }
        }
    }

    @Override
    public void onSelectLocation() {
        ActivityNavigator.openResumeNew(owner.getActivity());
    }

    @Override
    public void onSelectIndustry() {
        ActivityNavigator.openResumeDraft(owner.getActivity());
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        ((JobIntensionDelegate) (this.owner.getDelegate())).bindResume(this.owner.resume);
        ((JobIntensionDelegate) (this.owner.getDelegate())).showEmpty();
    }
}
