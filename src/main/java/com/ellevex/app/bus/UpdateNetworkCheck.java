package com.ellevex.app.bus;

import com.ellevex.app.utils.DialogUtils;
import com.ellevex.app.utils.NetworkUtils;

import g.c.o;
import g.i_2;

class UpdateNetworkCheck implements o<Boolean, i_2<Boolean>> {
    final UpdateSubscriber owner;
    UpdateNetworkCheck(UpdateSubscriber owner){
        this.owner = owner;
    }

    @Override
    public i_2<Boolean> call(Boolean ok) {
        if(ok){
            if(!NetworkUtils.isWifi(owner.activity)) {
                return DialogUtils.showTitleContentDialog(owner.activity, "", "");
            }
        }
        return i_2.a(ok);
    }
}
