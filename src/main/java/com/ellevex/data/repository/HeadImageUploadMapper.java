/*
 * Continues a head-image upload: it takes the uploaded file's URL, loads the cached account for
 * userId, converts it to UserInfo, sets headImg, and saves it through AuthRepository.saveUserInfo.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.data.entity.UploadResult;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.util.ModelMapper;
import com.ellevex.domain.model.UserInfo;

import rx.Observable;

import rx.functions.Func1;

class HeadImageUploadMapper
    implements Func1<BaseResponse<UploadResult>, Observable<?>> {
    final AuthRepository repository;
    final String userId;

    HeadImageUploadMapper(AuthRepository repository, String userId) {
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public Observable<?> call(BaseResponse<UploadResult> info) {
        // info.data must be non-null, or reading url below throws.
        UploadResult usericon = info.data;
        // The cache is searched with a UserAccount built only from the id.
        UserInfo userInfo = ModelMapper.toUserInfo(repository.userCache
            .find(new UserAccount(userId)));
        userInfo.headImg = usericon.url;
        return repository.saveUserInfo(userInfo);
    }
}
