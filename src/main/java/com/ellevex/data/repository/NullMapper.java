package com.ellevex.data.repository;

/**
 * Maps any input to null; the owner is held but never read.
 */
class NullMapper implements g.c.o {
    final DataRepository owner;

    NullMapper(DataRepository owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object o) {
        return null;
    }
}
