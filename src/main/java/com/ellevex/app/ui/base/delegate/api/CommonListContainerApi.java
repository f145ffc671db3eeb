/*
 * Adds access to the empty view and a query for whether the container is in its retry state.
 */
package com.ellevex.app.ui.base.delegate.api;

import android.view.View;

public interface CommonListContainerApi extends CommonViewContainerApi {

    public View getEmptyView();

    public boolean isCurrentRetryState();
}
