/*
 * Declares two Retrofit endpoints that return RxJava Observables: one posts user feedback, the
 * other fetches advertisements wrapped in a BaseResponse.
 */
package com.ellevex.data.app.feedback;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.domain.model.AdsModel;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface FeedbackApi {
    @FormUrlEncoded
    @POST("/uc/api/v1/feedback/")
    Observable<BaseResponse> submitFeedback(@Field("info") String info,
                                     @Field("client_version") String ver,
                                     @Field("pictures") String pictures,
                                     @Field("platform") String platform);

    @GET("/uc/api/v1/ad/")
    Observable<BaseResponse<AdsModel>> getAds();
}
