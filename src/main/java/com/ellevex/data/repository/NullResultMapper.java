package com.ellevex.data.repository;

import g.c.o;

/**
 * Emits null whatever it receives, so callers get no value.
 */
class NullResultMapper implements o {
    final AuthRepository repository;

    NullResultMapper(AuthRepository repository) {
        this.repository = repository;
    }

    @Override public Object call(Object empty) {
        return null;
    }
}
