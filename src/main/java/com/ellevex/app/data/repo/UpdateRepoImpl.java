/*
 * Checks for an app update: a Retrofit UpdataApi call returns raw JSON text, each top-level value
 * is parsed with Gson into an UpdateEntity, and the first entry that matches the requested type
 * and has a higher version than the caller's versionCode is mapped to the domain UpdateInfo.
 */
package com.ellevex.app.data.repo;

import com.google.gson.Gson;
import com.ellevex.app.data.api.UpdataApi;
import com.ellevex.app.data.entity.UpdateEntity;
import com.ellevex.app.data.utils.ModelMapper;
import com.ellevex.app.data.utils.RetrofitServiceFactory;
import com.ellevex.app.domain.model.UpdateInfo;
import com.ellevex.app.domain.repo.UpdateRepo;
import com.ellevex.app.domain.requester.AppRequest;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class UpdateRepoImpl implements UpdateRepo {

    UpdataApi updataApi;

    public UpdateRepoImpl(String baseUrl) {
        this.updataApi = RetrofitServiceFactory.createUpdateRetrofitService(UpdataApi.class, baseUrl);
    }

    @Override
    public Observable<UpdateInfo> getUpdateInfo(final AppRequest appRequest) {
        return updataApi.checkUpdate(appRequest.name, appRequest.type, appRequest.channel, appRequest.channelNum, 1, 20)
                .map(new Func1<String, UpdateInfo>() {
                    @Override
                    public UpdateInfo call(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Order follows the JSONObject key iterator, so which of several newer
                            // entries wins depends on that order.
                            Iterator<String> it = jsonObject.keys();
                            // return the first entry of the requested type that is newer than the current version
                            while (it.hasNext()) {
                                UpdateEntity updateEntity = new Gson().fromJson(jsonObject.get(it.next()).toString(), UpdateEntity.class);
                                if (updateEntity.type.equals(appRequest.type)
                                    && updateEntity.getVersion() > appRequest.versionCode) {
                                    return ModelMapper.transFerUpdateEntity(updateEntity);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged and falls through to the null result.
                            e.printStackTrace();
                        }
                        return null;
                    }
                }).debounce(3, TimeUnit.SECONDS);
    }
}
