/*
 * Deprecated delegate that shows the fragment_footprint layout and reports that same layout id as
 * its data view id. Its presentView adds nothing beyond the base call, and its retry view is not
 * clickable.
 */
package com.ellevex.app.ui.footprint;

import android.os.Bundle;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.CommonViewDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.wheel.WheelAdapter;

@Deprecated
public class DeprecatedFootPrintFragmentDelegate extends CommonViewDelegate<ViewPresenter<CommonViewDelegate.CommonViewDelegateCallback>, Void> {

    /**
     * Wheel of ten items labelled "0" to "9". indexOf parses the label back, so "7" gives 7, while
     * a non-numeric object throws NumberFormatException.
     */
    WheelAdapter wheelAdapter = new WheelAdapter() {
        @Override
        public int getItemsCount() {
            return 10;
        }

        @Override
        public Object getItem(int index) {
            return "" + index;
        }

        @Override
        public int indexOf(Object o) {
            return Integer.valueOf(o.toString());
        }
    };

    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);



    }


    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_footprint;
    }

    @Override
    public int getDataViewId() {
        // The data view id is the root layout resource id itself, not a view id inside that
        // layout.
        return getRootLayoutId();
    }

    @Override
    public boolean isRetryViewClickable() {
        return false;
    }

    /**
     * Callback whose onRetry and onRefresh are empty. The deprecated fragment creates one with
     * createViewCallback.
     */
    public static class FootPrintFragmentDelegateCallBack implements CommonViewDelegateCallback {
        @Override
        public void onRetry() {

        }

        @Override
        public void onRefresh() {

        }
    }
}
