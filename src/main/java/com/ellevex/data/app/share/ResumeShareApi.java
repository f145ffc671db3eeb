/*
 * Declares one Retrofit call that posts a resume string as a form field and returns the share
 * result inside a BaseResponse Observable.
 */
package com.ellevex.data.app.share;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.ShareEntity;

import rx.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ResumeShareApi {

    /**
     * The int named visit is sent under the key is_hidden.
     */
    @FormUrlEncoded
    @POST("/sr/api/v1/resume/share/")
    Observable<BaseResponse<ShareEntity>> shareResume(@Field("resume") String resume,
                                               @Field("is_hidden") int visit);
}
