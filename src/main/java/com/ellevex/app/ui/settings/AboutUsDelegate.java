/*
 * Draws the About Us screen for its fragment presenter. bindView takes the presenter's callback,
 * fills in the installed version label and wires the two rows, and onViewClick then forwards taps
 * on those rows to serviceRulse or chechUpdate. The presenter pushes the update-status text back
 * in through setUpdateInfo.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.delegate.CommonViewDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;
import com.ellevex.app.utils.ViewUtils;

public class AboutUsDelegate extends CommonViewDelegate<ViewPresenter<AboutUsDelegate.ViewCallback>, Object> {

    /**
     * Stays null until bindView runs, which is why onViewClick checks it before use.
     */
    private ViewCallback viewCallback;

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_about_us;
    }

    @Override
    public int getDataViewId() {
        return R.id.fragment_about_us_root;
    }

    @Override
    public void presentView(Bundle savedInstanceState) {
        super.presentView(savedInstanceState);

    }

    @Override
    protected void onViewClick(View viewClick) {
        super.onViewClick(viewClick);
        if (viewCallback != null) {
            if (viewClick.getId() == R.id.fragment_about_service_rules_rl) {
                viewCallback.serviceRulse();
            } else if (viewClick.getId() == R.id.fragment_about_checkup_rl) {
                viewCallback.chechUpdate();
            }
        }
    }

    /**
     * The presenter calls this once its update request answers.
     */
    public void setUpdateInfo(String value) {
        setText(R.id.fragment_about_checkup_tv, value);
    }
    @Override
    public void bindView(ViewPresenter<ViewCallback> viewPresenter) {
        super.bindView(viewPresenter);
        viewCallback = viewPresenter.createViewCallback();
        // Prefixes the version name with "v", so version name 2.1 shows as v2.1.
        setText(R.id.fragment_about_us_version, "v" + ViewUtils.getVersionName(getViewPresenter().getContext()));
        bindClickEvent(R.id.fragment_about_service_rules_rl, R.id.fragment_about_checkup_rl);
    }

    public interface ViewCallback extends CommonViewDelegate.CommonViewDelegateCallback {
        void serviceRulse();

        void chechUpdate();
    }
}
