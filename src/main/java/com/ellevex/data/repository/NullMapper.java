/*
 * Raw Func1 that discards any input and always yields null.
 */
package com.ellevex.data.repository;

class NullMapper implements rx.functions.Func1 {
    final ResumeDataSource owner;

    NullMapper(ResumeDataSource owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object o) {
        return null;
    }
}
