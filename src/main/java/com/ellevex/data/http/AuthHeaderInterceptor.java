/*
 * Adds identifying headers to each outgoing OkHttp request: an Authorization header when the
 * TokenManager holds a token, plus source, version code and IMEI headers, then passes the rebuilt
 * request down the chain.
 */
package com.ellevex.data.http;

import com.ellevex.data.core.token.TokenManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;

public class AuthHeaderInterceptor implements Interceptor {
    private TokenManager accessToken;

    private String versionCode;

    private String imei;

    RequestBody jsonBody = new EmptyJsonBody(this);

    public AuthHeaderInterceptor(TokenManager accessToken, String versionCode, String imei) {
        this.accessToken = accessToken;
        this.versionCode = versionCode;
        this.imei = imei;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder builder = original.newBuilder();

        if (accessToken != null && accessToken.get() != null) {
            // The header value is "Token " plus the access token, for example "Token abc".
            builder.addHeader("Authorization", "Token " + accessToken.get().accessToken);
        }
        // addHeader appends rather than replaces, so an existing header of the same name is kept;
        // OkHttp rejects null header values, so versionCode and imei must be non-null.
        builder.addHeader("SOURCE", "android");
        builder.addHeader("V", versionCode);
        builder.addHeader("IMEI", imei);

        Request request = builder.build();
        return chain.proceed(request);
    }
}
