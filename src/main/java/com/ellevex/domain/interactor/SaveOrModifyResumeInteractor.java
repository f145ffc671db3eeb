/*
 * Sends a whole UserResume to the api's saveUserResume call as an ApiRequestUseCase, returning
 * that Observable unchanged; the constructor forwards executor, scheduler provider, repository and
 * resume object to the base class.
 */
package com.ellevex.domain.interactor;

import app.resume.repository.ResumeRepository;
import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import com.ellevex.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.domain.model.UserResume;

import rx.Observable;

public class SaveOrModifyResumeInteractor extends ApiRequestUseCase<ResumeRepository, UserResume> {

    protected SaveOrModifyResumeInteractor(ThreadExecutor threadExecutor, SchedulerProvider postExecutionThread, ResumeRepository logicRepo, UserResume data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(UserResume data) {
        return api.saveUserResume(data);
    }
}
