/*
 * Requests a resume count from the api for the criteria in a ResumeRequest, packaged as an
 * ApiRequestUseCase whose constructor hands the executor, scheduler provider, repository and
 * request to the base class.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.requester.ResumeRequest;

import rx.Observable;

public class QueryResumeNumInteractor extends ApiRequestUseCase<ResumeRepository, ResumeRequest> {

    protected QueryResumeNumInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, ResumeRequest data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeRequest data) {
        return api.countResumes(data);
    }
}
