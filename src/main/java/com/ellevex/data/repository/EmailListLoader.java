/*
 * Reads every EmailEntity the email cache returns for a null filter and converts each through
 * ModelMapper into an EmailModel.
 */
package com.ellevex.data.repository;

import com.ellevex.data.entity.EmailEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.EmailModel;

import java.util.ArrayList;
import java.util.List;

class EmailListLoader implements rx.functions.Func1<Integer, List<EmailModel>> {
    final ResumeDataSource owner;

    EmailListLoader(ResumeDataSource owner) {
        this.owner = owner;
    }

    @Override
    public List<EmailModel> call(Integer integer) {
        // The Integer input is ignored; only the cache contents decide the result.
        List<EmailEntity> emailEntities = owner.database.getEmailCache().<EmailEntity>findAll(null);
        // A null or empty cache result becomes a new empty list, so callers never receive null.
        if (emailEntities == null || emailEntities.isEmpty()) {
            return new ArrayList<>();
        } else {
            List<EmailModel> emailModels = new ArrayList<>();
            for (EmailEntity emailEntity : emailEntities) {
                emailModels.add(ModelMapper.toEmailModel(emailEntity));
            }
            return emailModels;
        }
    }
}
