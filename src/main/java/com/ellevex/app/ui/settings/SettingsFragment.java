/*
 * Hosts the settings screen and turns each click reported by SettingsViewDelegate into a
 * navigation call or the log-out flow. The base presenter builds the delegate from
 * getViewDelegateClass, and the delegate then asks this fragment for its callback through
 * createViewCallback. Every handler except log-out and the empty onAutoSyncWifi forwards straight
 * to a Navigator jump with the host activity. The centre title is set again on each resume.
 */
package com.ellevex.app.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ellevex.app.core.AppManager;
import com.ellevex.app.ui.Navigator;
import com.ellevex.app.ui.base.presenter.BaseFragmentPresenter;
import com.ellevex.app.utils.StyleHelper;

import rx.functions.Action1;

public class SettingsFragment extends BaseFragmentPresenter<SettingsViewDelegate, SettingsViewDelegate.SettingsViewCallback> {

    @Override
    protected boolean canSwip() {
        return true;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set here rather than in onViewCreated, so the title is restored whenever the fragment
        // comes back to the foreground.
        setCenterTitle("设置");
    }

    @Override
    public SettingsViewDelegate.SettingsViewCallback createViewCallback() {
        // Built fresh on each call; every handler reads getActivity() when it runs, not when the
        // callback is created.
        return new SettingsViewDelegate.SettingsViewCallback() {
            @Override
            public void onSearchAndFilter() {
                Navigator.jumpToSearch(getActivity());
            }

            @Override
            public void onRemainAndNotice() {
                Navigator.jumpToRemind(getActivity());
            }

            @Override
            public void onClearCache() {
                Navigator.jumpToClearCache(getActivity());
            }

            @Override
            public void onCheckUpdate() {
                Navigator.jumpToCheckUpdate(getActivity());
            }

            @Override
            public void onSystemMessage() {
                Navigator.jumpToSystemMessage(getActivity());
            }

            @Override
            public void onAboutUs() {
                Navigator.jumpToAboutUs(getActivity());
            }

            @Override
            public void onHelpCenter() {
                Navigator.jumpToHelpCenter(getActivity());
            }

            @Override
            public void onOpinionFeedback() {
                Navigator.jumpToFeedback(getActivity());
            }

            @Override
            public void onUserAgreement() {
                Navigator.jumpToUserAgreement(getActivity());
            }

            @Override
            public void onLogOut() {
                // Log-out goes through a confirmation dialog, whose choice arrives as a Boolean
                // emitted by the returned observable.
                StyleHelper.showActionWaring(getActivity(), "温馨提示", "确定要退出吗?", "取消", "确定").subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean)
                    {
                        // Only a true emission logs out; a false result leaves the session as it
                        // is.
                        if (aBoolean)
                        {
                            // getActivity() is read inside the subscriber, so it is the activity
                            // attached when the dialog result arrives.
                            AppManager.getInstance().logOut(getActivity());
                        }
                    }
                });
            }

            @Override
            public void onAutoSyncWifi() {

            }

            @Override
            public void onAccountSecurity() {
                Navigator.jumpToUserAccountSeruricy(getActivity());
            }
        };
    }

    @Override
    protected Class<? extends SettingsViewDelegate> getViewDelegateClass() {
        return SettingsViewDelegate.class;
    }
}
