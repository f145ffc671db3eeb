package com.ellevex.data.repository;

import g.i_2;

import java.util.ArrayList;

class ResumeFieldsCheck implements g.c.o<ArrayList<String>, i_2<Boolean>> {
    final ResumeDataSource outer;

    ResumeFieldsCheck(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public i_2<Boolean> call(ArrayList<String> ids) {
        // Only indexes 1 to 3 are checked and index 0 is skipped, so the list needs at least four
        // entries.
        return ResumeDataSource.checkField(outer, ids.get(1))
                .b(ResumeDataSource.checkField(outer, ids.get(2)))
                .b(ResumeDataSource.checkField(outer, ids.get(3)));
    }

}
