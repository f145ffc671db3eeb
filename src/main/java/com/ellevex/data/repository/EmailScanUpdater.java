/*
 * Applies a scan-status response to the cached email with the captured id, stamps the update time
 * and writes the entity back.
 */
package com.ellevex.data.repository;

import com.ellevex.data.entity.EmailEntity;
import com.ellevex.data.entity.EmailScanResult;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.EmailModel;

import java.util.Date;

class EmailScanUpdater implements rx.functions.Func1<com.ellevex.data.core.BaseResponse<EmailScanResult>, EmailModel> {
    final ResumeDataSource owner;
    final String emailId;

    EmailScanUpdater(ResumeDataSource owner, String emailId) {
        this.owner = owner;
        this.emailId = emailId;
    }

    @Override
    public EmailModel call(com.ellevex.data.core.BaseResponse<EmailScanResult> emailScanResultHttpResult) {
        // A fresh entity holding only the id serves as the lookup key for find.
        EmailEntity temp = new EmailEntity();
        temp.setId(emailId);

        EmailEntity result = owner.database.getEmailCache().find(temp);
        // Returns null when the email is not cached, so downstream steps must handle a null model.
        if (result == null)
            return null;

        EmailScanResult data = emailScanResultHttpResult.data;
        result.setStatus(data.status);
        // The update time is the current epoch time in milliseconds; insert then stores the
        // changed entity again.
        result.setUpdateTime(new Date().getTime());
        owner.database.getEmailCache().insert(result);
        return ModelMapper.toEmailModel(result);
    }
}
