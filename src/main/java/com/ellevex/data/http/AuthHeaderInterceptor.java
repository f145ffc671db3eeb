package com.ellevex.data.http;

import com.ellevex.data.core.token.TokenManager;

import d.E;
import d.N;
import d.S;
import d.U;

import java.io.IOException;

/**
 * Copies each outgoing request, adds identification headers and passes the copy on through the
 * chain.
 */
public class AuthHeaderInterceptor implements E {
    private TokenManager accessToken;

    private String versionCode;

    private String imei;

    S jsonBody = new EmptyJsonBody(this);

    public AuthHeaderInterceptor(TokenManager accessToken, String versionCode, String imei) {
        this.accessToken = accessToken;
        this.versionCode = versionCode;
        this.imei = imei;
    }

    @Override
    public U a(E.a_2 chain) throws IOException {
        N original = chain.request();

        N.a_2 builder = original.f();

        // The token header is added only when both the manager and its current token are present.
        if (accessToken != null && accessToken.get() != null) {
            // The header value is "Token " plus the key, for example key "abc" gives "Token abc".
            builder.a("Authorization", "Token " + accessToken.get().key);
        }
        // These three headers go on every request, with or without a token.
        builder.a("SOURCE", "android");
        builder.a("V", versionCode);
        builder.a("IMEI", imei);

        N request = builder.a();
        return chain.proceed(request);
    }
}
