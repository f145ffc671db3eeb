package com.ellevex.data.repository;

import g.i_2;

/**
 * Pairs each incoming name with the fixed fileName given at construction.
 */
class FileUploadFunc implements g.c.o<String, i_2<Boolean>> {

    final ResumeDataSource repository;
    final String fileName;

    FileUploadFunc(ResumeDataSource repository, String fileName) {
        this.repository = repository;
        this.fileName = fileName;
    }

    @Override
    public i_2<Boolean> call(String s) {
        return i_2.a(new FileUploadSubscribe(this, s));
    }
}
