/*
 * Binds two switches on the search and filter settings screen and reports their changes to the
 * presenter's callback. presentView seeds each switch from its stored SpUtils flag before
 * attaching its listener. The filter switch also swaps the colours of its two labels so the
 * selected option shows black and the other grey. The single-choice switch only forwards its
 * state.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.data.utils.SpUtils;
import com.ellevex.app.ui.base.ViewDelegateCallback;
import com.ellevex.app.ui.base.delegate.AbsViewDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;

public class SearchAndFilterViewDelegate extends AbsViewDelegate<ViewPresenter<SearchAndFilterViewDelegate.ViewCallback>> {

    private ViewCallback mViewCallback;

    private TextView mTvDefaultOpen;
    private TextView mTvDefaultClose;

    @Override
    public void presentView(Bundle savedInstanceState) {
        // The callback must be set here, before any listener is attached, because both listeners
        // call it.
        mViewCallback = getViewPresenter().createViewCallback();
        SwitchCompat scFilterControl = (SwitchCompat) getView(R.id.sc_filterControl);
        // setChecked runs before the listener is attached, so restoring the stored state fires no
        // callback and no toast.
        scFilterControl.setChecked(SpUtils.getOpenTagFlag(getViewPresenter().getContext()));
        scFilterControl.setOnCheckedChangeListener(new FilterCheckedChangeListener());
        mTvDefaultOpen = (TextView) getView(R.id.tv_defaultOpen);
        mTvDefaultClose = (TextView) getView(R.id.tv_defaultClose);
        SwitchCompat scSingleChoiceControl = (SwitchCompat) getView(R.id.sc_singleChoiceControl);
        scSingleChoiceControl.setChecked(SpUtils.getNextTagFlag(getViewPresenter().getContext()));
        scSingleChoiceControl.setOnCheckedChangeListener(new SingleChoiceCheckedChangeListener());
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_search_and_filter;
    }

    public interface ViewCallback extends ViewDelegateCallback {
        void onOpenFilter();
        void onCloseFilter();
        void onOpenSingleChoice();
        void onCloseSingleChoice();
    }

    /**
     * The label colours change only inside this listener, so they reflect a toggle made on this
     * screen, not the state restored in presentView.
     */
    private class FilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // When checked, "default open" becomes black and "default closed" grey; when unchecked
            // the colours are reversed.
            if (isChecked) {
                mViewCallback.onOpenFilter();
                mTvDefaultOpen.setTextColor(getColor(R.color.text_black));
                mTvDefaultClose.setTextColor(getColor(R.color.text_gray_fragment_setting));

            }else {
                mTvDefaultClose.setTextColor(getColor(R.color.text_black));
                mTvDefaultOpen.setTextColor(getColor(R.color.text_gray_fragment_setting));
                mViewCallback.onCloseFilter();
            }
        }
    }

    /**
     * Passes each change on as an open or close callback without touching any view.
     */
    private class SingleChoiceCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                mViewCallback.onOpenSingleChoice();
            } else {
                mViewCallback.onCloseSingleChoice();
            }
        }
    }
}
