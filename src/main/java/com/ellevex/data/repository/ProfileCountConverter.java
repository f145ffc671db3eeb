/*
 * Extracts the label and starred counts from a profile-count response into a ProfileCountModel.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.ProfileCountEntity;
import com.ellevex.domain.model.ProfileCountModel;

class ProfileCountConverter implements rx.functions.Func1<BaseResponse<ProfileCountEntity>, ProfileCountModel> {
    final ResumeDataSource owner;

    ProfileCountConverter(ResumeDataSource owner) {
        this.owner = owner;
    }

    @Override
    public ProfileCountModel call(com.ellevex.data.core.BaseResponse<ProfileCountEntity> profileCountEntityHttpResult) {
        // Both counts stay strings, exactly as the entity holds them; the response data must be
        // non-null, or this line throws.
        String label_count = profileCountEntityHttpResult.data.label_count;
        String stared_count = profileCountEntityHttpResult.data.stared_count;
        return new ProfileCountModel(label_count, stared_count);
    }
}
