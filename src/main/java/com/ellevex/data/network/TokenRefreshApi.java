/*
 * Declares the same refresh endpoint twice, once as an Rx Observable and once as a Call for
 * synchronous use, both posting the current token as a form field.
 */
package com.ellevex.data.network;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.token.Token2;

import rx.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenRefreshApi {

    @POST("/api/v1/user/refresh")
    @FormUrlEncoded
    Observable<BaseResponse<Token2>> refreshTokenRx(@Field("token") String token);

    @POST("/api/v1/user/refresh")
    @FormUrlEncoded
    Call<BaseResponse<Token2>> refreshTokenCall(@Field("token") String token);
}
