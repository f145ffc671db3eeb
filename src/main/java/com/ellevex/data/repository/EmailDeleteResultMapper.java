/*
 * Turns any EmailModel emitted by EmailDeleteAction's lookup into a single true, dropping the
 * model itself.
 */
package com.ellevex.data.repository;

import com.ellevex.domain.model.EmailModel;

import rx.Observable;

class EmailDeleteResultMapper implements rx.functions.Func1<EmailModel, rx.Observable<Boolean>> {
    final EmailDeleteAction owner;

    EmailDeleteResultMapper(EmailDeleteAction owner) {
        this.owner = owner;
    }

    @Override
    public Observable<Boolean> call(EmailModel emailModel) {
        return Observable.just(true);
    }
}
