/*
 * Runs a subclass-built Observable with work on a supplied executor and results delivered on a
 * provider's scheduler, keeping the Subscription from execute so unsubscribe can cancel it.
 */
package com.ellevex.domain.interactor.usecase;

import app.resume.thread.SchedulerProvider;
import app.resume.thread.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public abstract class UseCase {

    private ThreadExecutor threadExecutor;
    private SchedulerProvider postExecutionThread;
    /**
     * Replaced on every execute call, so the handle from an earlier run is dropped.
     */
    private Subscription subscription;

    protected UseCase(ThreadExecutor threadExecutor,SchedulerProvider postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Observable buildUseCaseObservable();

    /**
     * Unchecked because the built Observable is raw. buildUseCaseObservable is called anew on each
     * execute; subscribeOn moves the subscription and upstream work onto threads of
     * threadExecutor, and observeOn hands onNext, onError and onCompleted to the post-execution
     * scheduler.
     */
    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber){
        subscription=buildUseCaseObservable()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
    }

    /**
     * 取消订阅
     */
    public void unsubscribe(){
        // Does nothing before execute, because subscription is null until then. Only the latest run is
        // cancelled.
        if(subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
