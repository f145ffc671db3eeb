/*
 * Wraps TokenApi so callers get the Token itself instead of the HttpResult envelope. The
 * constructor builds the Retrofit service against the given login prefix, using CommonConverter.
 * getToken executes the refresh call synchronously and blocks the calling thread. getRefreshToekn
 * maps the asynchronous stream to the token inside each result.
 */
package com.ellevex.app.data.api.auth;

import com.ellevex.app.data.converter.CommonConverter;
import com.ellevex.app.data.core.HttpResult;
import com.ellevex.app.data.core.token.Token;
import com.ellevex.app.data.utils.RetrofitServiceFactory;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.functions.Func1;

public class TokenApiImpl {

    private final TokenApi tokenApi;

    public TokenApiImpl(String loginPrefix){
        tokenApi= RetrofitServiceFactory
                .createRetorfitService(TokenApi.class,loginPrefix, CommonConverter.class,null);
    }

    /**
     * 获取刷新token
     * @param oldToken  老的token
     * @return  新的token
     */
    public Token getToken(String oldToken) {
        Call<HttpResult<Token>> call = tokenApi.refreshToken(oldToken);
        try {
            Response<HttpResult<Token>> response = call.execute();
            // A non-2xx response returns null, the same as an IOException does, instead of
            // throwing, so callers must check for null.
            if (response.isSuccessful()) {
                HttpResult<Token> apiResult = response.body();
                return apiResult.data;
            }

        } catch (IOException e) {
            return null;
        }
        return null;
    }

    public Observable<Token> getRefreshToekn(String oldToken){
     return tokenApi.refreshAsyncToken(oldToken).map(new Func1<HttpResult<Token>, Token>() {
         @Override
         public Token call(HttpResult<Token> tokenHttpResult) {
             return tokenHttpResult.data;
         }
     });
    }

}
