/*
 * Combines an add-email response with the EmailModel sent, caching the email locally when the
 * server returns a scan id.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.EmailAddResult;
import com.ellevex.data.entity.EmailEntity;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.EmailModel;
import com.ellevex.domain.model.EmailStatus;

class EmailAddResultHandler implements rx.functions.Func2<com.ellevex.data.core.BaseResponse<EmailAddResult>, EmailModel, Boolean> {
    final ResumeDataSource owner;

    EmailAddResultHandler(ResumeDataSource owner) {
        this.owner = owner;
    }

    @Override
    public Boolean call(BaseResponse<EmailAddResult> emailResultHttpResult, EmailModel emailModel) {
        EmailEntity emailEntity = ModelMapper.toEmailEntity(emailModel);
        // A scan_id of 0 leaves the cache untouched, yet the method still returns true in both
        // cases.
        if (emailResultHttpResult.data.scan_id != 0) {
            emailEntity.setId(emailResultHttpResult.data.scan_id + "");
            // The status comes from parsing EmailStatus.SYNCING's string value, so that value must
            // be numeric or parseInt throws.
            emailEntity.setStatus(Integer.parseInt(EmailStatus.SYNCING.getValue()));
            // Copies the new id back onto the caller's model so it matches the cached entity.
            emailModel.setId(emailEntity.getId());
            owner.database.getEmailCache().insert(emailEntity);
        }
        return true;
    }
}
