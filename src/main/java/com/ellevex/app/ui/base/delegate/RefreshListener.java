/*
 * Forwards each pull-to-refresh gesture to the owner's onRefreshRequested, which chooses between
 * sending the controller onRetry and onRefresh.
 */
package com.ellevex.app.ui.base.delegate;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final AbsCommonListWrapperDelegate owner;

    RefreshListener(AbsCommonListWrapperDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.onRefreshRequested();
    }
}
