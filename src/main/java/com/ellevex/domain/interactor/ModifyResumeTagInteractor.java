/*
 * Saves a resume's tags by passing the whole ResumeTagRequest to api.saveResumeTag and returning
 * that Observable; the executor, scheduler, ResumeRepository and request all go unchanged to the
 * ApiRequestUseCase base.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.requester.ResumeTagRequest;

import rx.Observable;

/**
 * 修改简历标签
 */

public class ModifyResumeTagInteractor extends ApiRequestUseCase<ResumeRepository, ResumeTagRequest> {

    protected ModifyResumeTagInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, ResumeTagRequest data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeTagRequest data) {
        return api.saveResumeTag(data);
    }
}
