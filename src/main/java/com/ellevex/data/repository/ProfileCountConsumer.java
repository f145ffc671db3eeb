package com.ellevex.data.repository;

import com.ellevex.domain.model.ProfileCountModel;

/**
 * Accepts the count model and does nothing with it; no side effects.
 */
class ProfileCountConsumer implements g.c.b_2<ProfileCountModel> {
    final DataRepository owner;

    ProfileCountConsumer(DataRepository owner) {
        this.owner = owner;
    }

    @Override
    public void call(ProfileCountModel profileCountModel) {

    }
}
