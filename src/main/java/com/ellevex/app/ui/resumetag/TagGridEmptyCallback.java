/*
 * Controller that UserTagFragment gives its tag grid delegate; it stores that fragment, and its
 * retry and refresh callbacks have empty bodies.
 */
package com.ellevex.app.ui.resumetag;

class TagGridEmptyCallback implements TagGridFragment.TagGridView {
    final UserTagFragment host;

    TagGridEmptyCallback(UserTagFragment host) { this.host = host; }

    @Override public void onRetry() {

    }

    @Override public void onRefresh() {
    }
}
