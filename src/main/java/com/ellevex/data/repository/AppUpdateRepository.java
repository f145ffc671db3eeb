/*
 * Checks for an app update: checkUpdate sends the request's name, type, channel and channel
 * number, plus the fixed arguments 1 and 20, to the update service and converts the reply with
 * UpdateInfoMapper.
 */
package com.ellevex.data.repository;

import com.ellevex.data.app.AppUpdateService;
import com.ellevex.data.util.RetrofitFactory;
import com.ellevex.domain.model.UpdateInfo;
import com.ellevex.domain.requester.AppRequest;

import app.resume.repository.UpdateRepository;

import rx.Observable;

public class AppUpdateRepository implements UpdateRepository {
    AppUpdateService appApi;

    /**
     * The service is built from apiBaseUrl only, with no token or auth header interceptor.
     */
    public AppUpdateRepository(String apiBaseUrl) {
        appApi = RetrofitFactory.createUpdateService(AppUpdateService.class, apiBaseUrl);
    }

    @Override public Observable<UpdateInfo> checkUpdate(AppRequest appRequest) {
        return appApi.listApps(appRequest.name, appRequest.type, appRequest.channel,
            appRequest.channelNum, 1, 20).map(new UpdateInfoMapper(this));
    }
}
