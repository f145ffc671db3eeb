/*
 * Ignores its Boolean input and returns whatever the industry cache's findAll gives for a null
 * filter, null included, unchanged.
 */
package com.ellevex.data.repository;

import com.ellevex.domain.model.IndustryType;

import java.util.List;

class IndustryTypeLoader implements rx.functions.Func1<Boolean, List<IndustryType>> {
    final ResumeDataSource owner;

    IndustryTypeLoader(ResumeDataSource owner) {
        this.owner = owner;
    }

    @Override
    public List<IndustryType> call(Boolean aBoolean) {
        return owner.database.getIndustryCache().findAll(null);
    }
}
