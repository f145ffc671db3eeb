/*
 * Loads one page of resume experiences: the ResumeExperience filter and a Counter go to the
 * ApiPageRequestUseCase base.
 */
package com.ellevex.domain.interactor;

import app.resume.model.ResumeExperience;
import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiPageRequestUseCase;
import com.ellevex.domain.interactor.usecase.Counter;

import rx.Observable;

/**
 * 经历
 */

public class GetExpListInteractor extends ApiPageRequestUseCase<ResumeRepository, ResumeExperience> {

    protected GetExpListInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, ResumeExperience data, Counter pageSizeValuePair) {
        super(threadExecutor, postExecutionThread, logicRepo, data, pageSizeValuePair);
    }

    @Override
    protected Observable buildUseCaseObservable(ResumeExperience req, Counter pageSizeValuePair) {
        // Index and size are read from the Counter on every build, so advancing the Counter
        // changes which page the next build requests.
        return api.getExperiences(req, pageSizeValuePair.getPageIndex(),
                pageSizeValuePair.getPageSize());
    }
}
