/*
 * Hosts the job-intention form. It takes a UserResume from its arguments, wires a save-resume
 * network action to ResumeSaveCallback, and listens for job and industry events. Each time the
 * screen becomes visible, the controller binds the resume into the delegate. Job and industry
 * events update the resume and reload the delegate, so choices made on other screens show up in
 * the form.
 */
package com.ellevex.app.ui.resume.edit;

import android.content.Intent;
import android.os.Bundle;

import com.ellevex.app.ui.base.fragment.DelegateFragment;
import com.ellevex.data.event.EventBus;
import com.ellevex.data.event.IndustryEvent;
import com.ellevex.data.event.JobEvent;
import com.ellevex.data.interactor.ResumeInteractors;
import com.ellevex.data.proxy.RequestCallback.LoadCallback;
import com.ellevex.domain.model.IndustryType;
import com.ellevex.domain.model.UserResume;

import java.util.List;

public class JobIntensionFragment extends DelegateFragment<JobIntensionDelegate, JobIntensionDelegate.JobIntensionListener> {
    protected LoadCallback<UserResume, Object> saveAction;
    protected UserResume resume;

    @Override
    protected boolean needsViewWrapper() {
        return true;
    }

    public static void putResumeExtra(Intent resumeIntent, UserResume jobIntension) {
        // The key must match the one read in restoreArguments.
        resumeIntent.putExtra("JobIntensionData", jobIntension);
    }

    public static JobIntensionFragment mergeSavedState(Bundle bundle) {
        JobIntensionFragment fragment = new JobIntensionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void restoreArguments(Bundle bundle) {
        super.restoreArguments(bundle);
        // Read from the passed bundle; this resume is the object that is later edited and sent on
        // save.
        this.resume = (UserResume) bundle.getSerializable("JobIntensionData");
    }

    @Override
    protected void initExecutors() {
        super.initExecutors();
        this.saveAction = ResumeInteractors.saveResume();
        this.saveAction.setCallBack(new ResumeSaveCallback(this));
        this.addExecutors(this.saveAction);
        // Registers for job and industry events so onEvent receives them.
        this.registerEventListener(JobEvent.class);
        this.registerEventListener(IndustryEvent.class);
    }

    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        this.setTitle("求职意向");
        this.getController().onRefresh();
    }


    @Override
    protected void onEvent(EventBus.Event event) {
        super.onEvent(event);
        if (event instanceof JobEvent) {
            JobEvent jobEvent = (JobEvent) event;
            // The chosen job is stored on the resume, then the delegate reloads its data.
            resume.setExceptJob(jobEvent.job);
            getDelegate().loadData();
        } else if (event instanceof IndustryEvent) {
            IndustryEvent industryEvent = (IndustryEvent) event;
            // Only the children of the chosen industry are stored, replacing the resume's
            // industries.
            List<IndustryType> total = industryEvent.industry.children;
            resume.setIndustrie(total);
            getDelegate().loadData();
        }
    }

    /**
     * Returns true here, and JobIntensionListenerImpl checks this before saving.
     */
    protected boolean createEventListener() {
        return true;
    }


    @Override
    public JobIntensionDelegate.JobIntensionListener createController() {
        return new JobIntensionListenerImpl(this);
    }

    @Override
    protected Class<? extends JobIntensionDelegate> getDelegateClass() {
        return JobIntensionDelegate.class;
    }
}
