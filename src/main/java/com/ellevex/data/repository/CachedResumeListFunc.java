/*
 * Turns a user id into that user's cached resumes: it queries the database resume cache with a
 * ResumeEntity built from the id as the lookup example, then converts each hit to a ResumeModel.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.Repository;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.ResumeModel;

import java.util.ArrayList;
import java.util.List;

class CachedResumeListFunc implements rx.functions.Func1<String, List<ResumeModel>> {
    final ResumeDataSource outer;

    CachedResumeListFunc(ResumeDataSource outer) {
        this.outer = outer;
    }

    @Override
    public List<ResumeModel> call(String userId) {
        List<ResumeModel> models = new ArrayList<>();
        Repository<ResumeEntity> repository = this.outer.database.getResumeCache();
        List<ResumeEntity> entities = repository.findAll(new ResumeEntity(userId));
        // A null or empty lookup result yields an empty list, so callers never receive null.
        if(entities != null && !entities.isEmpty()) {
            for(ResumeEntity entity:entities) {
                models.add(ModelMapper.toResumeModel(entity));
            }
        }
        return models;
    }
}
