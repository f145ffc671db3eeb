/*
 * Builds the settings view and routes clicks on its rows to a SettingsViewCallback supplied by the
 * presenter. presentView must run first: it fetches the callback, registers the clickable ids, and
 * wires the Wi-Fi auto-update switch. onViewClick then maps each registered id to one callback
 * method. The switch never goes through the callback; it reads and writes its state directly
 * through SpUtils.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.ellevex.app.R;
import com.ellevex.app.data.utils.SpUtils;
import com.ellevex.app.ui.base.ViewDelegateCallback;
import com.ellevex.app.ui.base.delegate.AbsViewDelegate;
import com.ellevex.app.ui.base.presenter.ViewPresenter;

public class SettingsViewDelegate extends AbsViewDelegate<ViewPresenter<SettingsViewDelegate.SettingsViewCallback>> {
    /**
     * Null until presentView runs; onViewClick dereferences it without a check, so clicks must not
     * be dispatched before presentView.
     */
    private SettingsViewCallback mViewCallback;

    @Override
    public void presentView(Bundle savedInstanceState) {
        mViewCallback = getViewPresenter().createViewCallback();

        // Only ids in this array reach onViewClick; a row added to the layout must be listed here
        // and also handled in the switch below.
        this.bindClickEvent(new int[]{

                R.id.tv_searchAndFilter,
                R.id.tv_remindAndNotice,
                R.id.tv_clearCache,
                R.id.tv_checkUpdate,
                R.id.tv_systemMessage,
                R.id.tv_aboutUs,
                R.id.tv_helpCenter,
                R.id.tv_opinionFeedback,
                R.id.tv_userAgreement,
                R.id.fragment_profile_exit,
                R.id.fragment_setting_account_security
        });

        SwitchCompat switchCompat = getView(R.id.fragment_setting_wifi_update);
        // The stored preference is applied before the listener is attached, so the initial
        // setChecked does not write the same value straight back.
        switchCompat.setChecked(SpUtils.getAutoUpdate(switchCompat.getContext()));
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Each toggle is persisted at once, so the value read on the next presentView
                // matches the switch's last position.
                SpUtils.setAutoUpdate(buttonView.getContext(), isChecked);
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void onViewClick(View v) {
        // Ids that were registered but have no case fall through silently, and so do any others.
        switch (v.getId()) {
            // The exit row triggers onLogOut, which in SettingsFragment asks for confirmation
            // before logging out.
            case R.id.fragment_profile_exit: {
                mViewCallback.onLogOut();
                break;
            }

            case R.id.tv_searchAndFilter: {
                mViewCallback.onSearchAndFilter();
                break;
            }

            case R.id.tv_remindAndNotice: {
                mViewCallback.onRemainAndNotice();
                break;
            }

            case R.id.tv_clearCache: {
                mViewCallback.onClearCache();
                break;
            }

            case R.id.tv_checkUpdate: {
                mViewCallback.onCheckUpdate();
                break;
            }
            case R.id.tv_systemMessage: {
                mViewCallback.onSystemMessage();
                break;
            }

            case R.id.fragment_setting_account_security: {
                mViewCallback.onAccountSecurity();
                break;
            }
            case R.id.tv_aboutUs: {
                mViewCallback.onAboutUs();
                break;
            }
            case R.id.tv_helpCenter: {
                mViewCallback.onHelpCenter();
                break;
            }
            case R.id.tv_opinionFeedback: {
                mViewCallback.onOpinionFeedback();
                break;
            }
            case R.id.tv_userAgreement: {
                mViewCallback.onUserAgreement();
                break;
            }
        }
    }


    /**
     * Package-private, so only presenters in this package can implement it; SettingsFragment
     * supplies the implementation.
     */
    interface SettingsViewCallback extends ViewDelegateCallback {
        void onSearchAndFilter();

        void onAutoSyncWifi();

        void onRemainAndNotice();

        void onClearCache();

        void onCheckUpdate();

        void onSystemMessage();

        void onAboutUs();

        void onHelpCenter();

        void onOpinionFeedback();

        void onUserAgreement();

        void onLogOut();

        void onAccountSecurity();
    }
}
