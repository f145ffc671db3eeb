/*
 * Retrofit endpoints for the user center. One fetches the list of system notices. The other
 * submits feedback text with client version, pictures and platform as form fields.
 */
package com.ellevex.app.data.api.usercenter;

import com.ellevex.app.data.core.HttpResult;
import com.ellevex.app.data.core.ListResult;
import com.ellevex.app.data.entity.RemarkEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface UserCenterApi {

    @GET("/uc/api/v1/notice/")
    Observable<HttpResult<ListResult<RemarkEntity>>> getSystemNofity();

    /**
     * The pictures argument is sent as one form string, so several images must already be joined
     * by the caller.
     */
    @FormUrlEncoded
    @POST("/uc/api/v1/feedback/")
    Observable<HttpResult> feedBack(@Field("info") String info, @Field("client_version") String versionCode
            , @Field("pictures") String images, @Field("platform") String platform);

}
