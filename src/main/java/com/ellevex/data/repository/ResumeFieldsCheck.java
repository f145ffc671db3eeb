/*
 * Merges the ensureLocalFile observables for the ids at positions 1, 2 and 3, so their emissions
 * interleave as they arrive; position 0 is not used, and the list needs at least four entries.
 */
package com.ellevex.data.repository;

import rx.Observable;

import java.util.ArrayList;

class ResumeFieldsCheck implements rx.functions.Func1<ArrayList<String>, Observable<Boolean>> {
    final ResumeDataSource outer;

    ResumeFieldsCheck(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public Observable<Boolean> call(ArrayList<String> ids) {
        return outer.ensureLocalFile(ids.get(1))
                .mergeWith(outer.ensureLocalFile(ids.get(2)))
                .mergeWith(outer.ensureLocalFile(ids.get(3)));
    }

}
