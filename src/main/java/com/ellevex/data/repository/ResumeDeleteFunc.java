/*
 * Removes one resume from the local cache by deleting a ResumeEntity that holds only the given id,
 * then returns true whatever the delete did.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.Repository;
import com.ellevex.data.entity.ResumeEntity;

class ResumeDeleteFunc implements rx.functions.Func1<String, Boolean> {
    final ResumeDataSource outer;

    ResumeDeleteFunc(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public Boolean call(String s) {
        ResumeEntity entity = new ResumeEntity();
        entity.setResumeId(s);
        Repository<ResumeEntity> repository = this.outer.database.getResumeCache();
        repository.delete(entity);
        return true;
    }
}
