/*
 * Discards its input and returns null, so a chain ends with a null item.
 */
package com.ellevex.data.repository;

import rx.functions.Func1;

class NullResultMapper implements Func1 {
    final AuthRepository repository;

    NullResultMapper(AuthRepository repository) {
        this.repository = repository;
    }

    @Override public Object call(Object empty) {
        return null;
    }
}
