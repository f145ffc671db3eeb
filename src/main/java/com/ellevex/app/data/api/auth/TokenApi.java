/*
 * Retrofit interface that posts the old token as a form field to one refresh endpoint in two
 * forms: an Observable for asynchronous use, and a Call that can be executed on the calling
 * thread.
 */
package com.ellevex.app.data.api.auth;

import com.ellevex.app.data.core.HttpResult;
import com.ellevex.app.data.core.token.Token;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface TokenApi {

    /**
     *异步刷新
     */
    @FormUrlEncoded
    @POST("/api/v1/user/refresh")
    Observable<HttpResult<Token>> refreshAsyncToken(@Field("token")String oldToken);

    /**
     * 同步刷新
     */
    @FormUrlEncoded
    @POST("/api/v1/user/refresh")
    Call<HttpResult<Token>> refreshToken(@Field("token")String oldToken);
}
