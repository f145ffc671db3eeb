/*
 * After a resume response, sends one addLabel request per tag of the UserResume given at
 * construction, using the resume id from the response. Nothing is sent when data is missing or the
 * tag list is null or empty.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.model.UserResume;

class ResumeTagSaver implements rx.functions.Action1<BaseResponse<ResumeEntity>> {
    final ResumeDataSource outer;
    final UserResume resume;

    ResumeTagSaver(ResumeDataSource outer, UserResume resume) {
        this.outer = outer;
        this.resume = resume;
    }

    @Override
    public void call(BaseResponse<ResumeEntity> resumeEntityHttpResult) {
        if(resumeEntityHttpResult.data != null
                && resume.tagList != null && !resume.tagList.isEmpty()) {
            // Tag names come from the request's UserResume, not from the response entity.
            for(ResumeTag tag:resume.tagList) {
                //save every user-tag
                // Subscribing sends the request; a tag that fails to save is skipped.
                outer.resumeApi.addLabel(tag.name, resumeEntityHttpResult.data.resumeId)
                        .onErrorResumeNext(rx.Observable.<BaseResponse>empty()).subscribe();
            }

        }
    }
}
