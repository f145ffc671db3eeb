package com.ellevex.app.utils;

public final class DefaultSchedulerProvider implements b.f.a.c.a_2 {
    /**
     * Keeps no state; each call forwards to the static accessor.
     */
    @Override
    public g.m a() {
        return g.a.b.a_2.a();
    }
}
