/*
 * Turns an update-service reply into UpdateInfo by taking its update entity and converting it with
 * ModelMapper. A null reply throws here.
 */
package com.ellevex.data.repository;

import com.ellevex.data.entity.UpdateEntity;
import com.ellevex.data.entity.UpdateWarpper;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.UpdateInfo;

import rx.functions.Func1;

class UpdateInfoMapper implements Func1<UpdateWarpper, UpdateInfo> {
    final AppUpdateRepository repository;

    UpdateInfoMapper(AppUpdateRepository repository) {
        this.repository = repository;
    }

    @Override public UpdateInfo call(UpdateWarpper response) {
        UpdateEntity updateEntity = response.updateEntity;
        return ModelMapper.toUpdateInfo(updateEntity);
    }
}
