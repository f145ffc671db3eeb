/*
 * The UserResume bound at construction is kept by ApiRequestUseCase and passed whole to
 * LogicRepo.saveOrModifyResume. This class does not choose between saving and modifying.
 */
package com.ellevex.app.domain.interactor;

import com.ellevex.app.domain.executor.PostExecutionThread;
import com.ellevex.app.domain.executor.ThreadExecutor;
import com.ellevex.app.domain.interactor.net.ApiRequestUseCase;
import com.ellevex.app.domain.model.UserResume;
import com.ellevex.app.domain.repo.LogicRepo;

import rx.Observable;

/**
 * 保存或者修改简历
 */
public class SaveOrModifyResumeInteractor extends ApiRequestUseCase<LogicRepo, UserResume> {
    protected SaveOrModifyResumeInteractor(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LogicRepo logicRepo, UserResume data) {
        super(threadExecutor, postExecutionThread, logicRepo, data);
    }

    @Override
    protected Observable buildUseCaseObservable(UserResume resume) {
        // The stored reference is passed, not a copy, so the resume's state at build time is what
        // gets sent.
        return api.saveOrModifyResume(resume);
    }

}
