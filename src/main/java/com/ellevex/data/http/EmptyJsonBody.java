package com.ellevex.data.http;

import d.F;
import d.S;

import e.h;

/**
 * Carries the JSON content type but writes no bytes, so the body is always empty.
 */
class EmptyJsonBody extends S {
    final AuthHeaderInterceptor owner;

    EmptyJsonBody(AuthHeaderInterceptor owner) {
        this.owner = owner;
    }

    @Override
    public F contentType() {
        return F.a("application/json");
    }

    @Override
    public void writeTo(h sink) {

    }
}
