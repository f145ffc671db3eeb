/*
 * A request body that declares the application/json content type but writes no bytes, and keeps a
 * reference to the interceptor that created it.
 */
package com.ellevex.data.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

class EmptyJsonBody extends RequestBody {
    final AuthHeaderInterceptor owner;

    EmptyJsonBody(AuthHeaderInterceptor owner) {
        this.owner = owner;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/json");
    }

    @Override
    public void writeTo(BufferedSink sink) {

    }
}
