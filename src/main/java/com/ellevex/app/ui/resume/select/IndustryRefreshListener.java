/*
 * Controller that IndustryFragment creates for its delegate; refresh reruns the fragment's
 * industry loader, while retry and load-more do nothing.
 */
package com.ellevex.app.ui.resume.select;

class IndustryRefreshListener implements IndustrySelectDelegate.IndustryViewCallback {
    final IndustryFragment owner;

    IndustryRefreshListener(IndustryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh() {
        owner.loader.refresh();
    }

    @Override
    public void onLoadMore() {
    }

}
