package app.resume.repository;

import com.ellevex.domain.model.UpdateInfo;
import com.ellevex.domain.requester.AppRequest;
import com.ellevex.domain.interactor.usecase.Marker;

import g.i_2;

/**
 * Single operation taking an AppRequest.
 */
public interface UpdateRepository extends Marker {
    i_2<UpdateInfo> checkUpdate(AppRequest appRequest);
}
