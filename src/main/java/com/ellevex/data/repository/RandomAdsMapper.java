/*
 * Picks one ad from an ads response by the parity of the current clock time.
 */
package com.ellevex.data.repository;

import com.ellevex.data.core.BaseResponse;
import com.ellevex.domain.model.AdsModel;
import com.ellevex.domain.model.AppActivity;

import java.util.List;

class RandomAdsMapper implements rx.functions.Func1<BaseResponse<AdsModel>, AppActivity> {
    final ResumeDataSource owner;

    RandomAdsMapper(ResumeDataSource owner) {
        this.owner = owner;
    }

    @Override
    public AppActivity call(com.ellevex.data.core.BaseResponse<AdsModel> adsModelHttpResult) {
        List<AppActivity> ads = adsModelHttpResult.data.ads;
        // An even millisecond count selects index 0 and an odd one index 1, e.g. 1001 gives 1, so
        // the list needs at least two entries.
        return ads.get(System.currentTimeMillis() % 2 == 0 ? 0 : 1);
    }
}
