/*
 * Action1 for profile counts whose call body is empty, so subscribing with it has no effect.
 */
package com.ellevex.data.repository;

import com.ellevex.domain.model.ProfileCountModel;

class ProfileCountConsumer implements rx.functions.Action1<ProfileCountModel> {
    final ResumeDataSource owner;

    ProfileCountConsumer(ResumeDataSource owner) {
        this.owner = owner;
    }

    @Override
    public void call(ProfileCountModel profileCountModel) {

    }
}
