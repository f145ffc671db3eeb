/*
 * First step of the update chain. When the user accepted and the device is not on Wi-Fi, the
 * answer is replaced by the result of a confirmation dialog; otherwise the value passes through
 * unchanged.
 */
package com.ellevex.app.bus;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.utils.NetworkUtils;

import rx.Observable;
import rx.functions.Func1;

class UpdateNetworkCheck implements Func1<Boolean, Observable<Boolean>> {
    final UpdateSubscriber owner;
    UpdateNetworkCheck(UpdateSubscriber owner){
        this.owner = owner;
    }

    @Override
    public Observable<Boolean> call(Boolean ok) {
        if(ok){
            if(!NetworkUtils.isWifi(owner.activity)) {
                return DialogUtils.showTitleContentDialog(owner.activity, "", "");
            }
        }
        return Observable.just(ok);
    }
}
