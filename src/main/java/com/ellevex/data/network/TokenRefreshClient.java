/*
 * Builds a TokenRefreshApi through RetrofitFactory with CommonConverter and offers two ways to
 * refresh a token: a blocking call that returns the Token2 or null, and an Observable mapped
 * through TokenExtractor.
 */
package com.ellevex.data.network;

import com.ellevex.data.converter.CommonConverter;
import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.core.token.Token2;
import com.ellevex.data.util.RetrofitFactory;

import rx.Observable;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class TokenRefreshClient {

    private final TokenRefreshApi api;

    public TokenRefreshClient(String baseUrl) {

        api = RetrofitFactory.createService(
                TokenRefreshApi.class, baseUrl, CommonConverter.class, null);
    }

    /**
     * Runs the request on the calling thread; both a non-2xx status and an IOException give null
     * rather than an exception, so callers must check for null.
     */
    public Token2 refreshToken(String refreshToken) {

        Call<BaseResponse<Token2>> call = (Call<BaseResponse<Token2>>) (Call) api.refreshTokenCall(refreshToken);

        try {
            Response<BaseResponse<Token2>> response = call.execute();

            if (response.isSuccessful()) {
                BaseResponse apiResult = (BaseResponse) response.body();
                return (Token2) apiResult.data;
            }
        } catch (IOException ignore) {
        }
        return null;
    }

    public Observable<Token2> refreshTokenRx(String refreshToken) {

        // Request errors reach subscribers unchanged; the map only extracts the data field.
        return api.refreshTokenRx(refreshToken).map(new TokenExtractor(this));
    }
}
