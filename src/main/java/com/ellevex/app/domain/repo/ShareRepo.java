/*
 * Declares a single call that maps a string to an Observable String.
 */
package com.ellevex.app.domain.repo;

import com.ellevex.app.domain.interactor.basic.InteractorApi;

import rx.Observable;

public interface ShareRepo extends InteractorApi {
    Observable<String> getShareId(String s);
}
