/*
 * Repository contract that checks for an app update from an AppRequest and emits the resulting
 * UpdateInfo.
 */
package app.resume.repository;

import com.ellevex.domain.model.UpdateInfo;
import com.ellevex.domain.requester.AppRequest;
import com.ellevex.domain.interactor.usecase.Marker;

import rx.Observable;

public interface UpdateRepository extends Marker {
    Observable<UpdateInfo> checkUpdate(AppRequest appRequest);
}
