/*
 * For each incoming string, returns a new Observable whose FileUploadSubscribe issues the request
 * only when subscribed, carrying this func's data source and file name.
 */
package com.ellevex.data.repository;

import rx.Observable;

class FileUploadFunc implements rx.functions.Func1<String, Observable<Boolean>> {

    final ResumeDataSource repository;
    final String fileName;

    FileUploadFunc(ResumeDataSource repository, String fileName) {
        this.repository = repository;
        this.fileName = fileName;
    }

    @Override
    public Observable<Boolean> call(String s) {
        return Observable.create(new FileUploadSubscribe(this, s));
    }
}
