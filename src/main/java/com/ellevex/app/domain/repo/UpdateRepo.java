/*
 * Declares the update check: an AppRequest goes in and an Observable emitting UpdateInfo comes
 * out.
 */
package com.ellevex.app.domain.repo;

import com.ellevex.app.domain.interactor.basic.InteractorApi;
import com.ellevex.app.domain.model.UpdateInfo;
import com.ellevex.app.domain.requester.AppRequest;

import rx.Observable;

public interface UpdateRepo extends InteractorApi {
    Observable<UpdateInfo> getUpdateInfo(AppRequest request);
}
