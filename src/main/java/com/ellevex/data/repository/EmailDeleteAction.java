/*
 * Reacts to an incoming Boolean by re-reading the cached email for the captured model and emitting
 * true once owner.getEmail emits.
 */
package com.ellevex.data.repository;

import com.ellevex.data.entity.EmailEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.EmailModel;

import rx.Observable;

class EmailDeleteAction implements rx.functions.Func1<Boolean, Observable<Boolean>> {
    final ResumeDataSource owner;
    final EmailModel emailModel;

    EmailDeleteAction(ResumeDataSource owner, EmailModel emailModel) {
        this.owner = owner;
        this.emailModel = emailModel;
    }

    @Override
    public Observable<Boolean> call(Boolean aBoolean) {
        // find must return a cached entity, or the getId call throws; the incoming Boolean is not
        // used.
        return owner.getEmail(((EmailEntity) owner.database.getEmailCache().find(ModelMapper.toEmailEntity(emailModel))).getId())
                .flatMap(new EmailDeleteResultMapper(this));
    }
}
