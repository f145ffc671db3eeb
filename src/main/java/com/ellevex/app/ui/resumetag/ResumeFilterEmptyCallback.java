/*
 * Controller that ResumeFilterFragment gives its filter pager delegate; it keeps that fragment,
 * and its retry and refresh callbacks have empty bodies.
 */
package com.ellevex.app.ui.resumetag;

class ResumeFilterEmptyCallback implements ResumeFilterPagerFragment.ResumeFilterView {
    final ResumeFilterFragment fragment;
    ResumeFilterEmptyCallback(ResumeFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onRetry() {

    }

    @Override public void onRefresh() {
    }
}
