package com.ellevex.data.repository;

import com.ellevex.data.entity.EmailEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.EmailModel;

import g.i_2;

class EmailDeleteAction implements g.c.o<Boolean, i_2<Boolean>> {
    final DataRepository owner;
    final EmailModel emailModel;

    EmailDeleteAction(DataRepository owner, EmailModel emailModel) {
        this.owner = owner;
        this.emailModel = emailModel;
    }

    @Override
    public i_2<Boolean> call(Boolean aBoolean) {
        // The email must already be cached. Its cached id, not the model's, is synced, and a
        // missing entry fails at getId.
        return owner.syncEmailStatus(((EmailEntity) owner.database.getEmailCache().find(ModelMapper.toEmailEntity(emailModel))).getId())
                .b(new EmailDeleteResultMapper(this));
    }
}
