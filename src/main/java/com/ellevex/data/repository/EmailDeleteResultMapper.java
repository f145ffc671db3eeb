package com.ellevex.data.repository;

import com.ellevex.domain.model.EmailModel;

import g.i_2;

class EmailDeleteResultMapper implements g.c.o<EmailModel, g.i_2<Boolean>> {
    final EmailDeleteAction owner;

    EmailDeleteResultMapper(EmailDeleteAction owner) {
        this.owner = owner;
    }

    @Override
    public i_2<Boolean> call(EmailModel emailModel) {
        // Ignores the emitted model and wraps true for each item that arrives.
        return i_2.a(true);
    }
}
