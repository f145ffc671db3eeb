/*
 * Retrofit endpoint that posts a resume id as a form field and emits the server's share entity
 * wrapped in an HttpResult.
 */
package com.ellevex.app.data.api.share;

import com.ellevex.app.data.core.HttpResult;
import com.ellevex.app.data.entity.ShareEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ShareApi {

    @FormUrlEncoded
    @POST("/sr/api/v1/resume/share/")
    Observable<HttpResult<ShareEntity>> getShareUrl(@Field("resume") String resumeId);

}
