/*
 * Shows the account and security settings page. Each time the fragment becomes visible, it sets
 * the title and pushes the current session's user info into the delegate. The controller handed to
 * the delegate is an AccountSecurityNavigator built around this fragment.
 */
package com.ellevex.app.ui.settings;

import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.base.fragment.DelegateFragment;

public class AccountSecurityFragment extends DelegateFragment<AccountSecurityDelegate, AccountSecurityDelegate.AccountSecurityView>{
    @Override
    protected void onBecomeVisible() {
        super.onBecomeVisible();
        setTitle("账户与安全");
        getDelegate().onDataReceived(UserSession.getInstance().getUserInfo(getActivity()));
    }

    /**
     * Unlike the other settings fragments here, returns a new navigator on every call instead of
     * caching one.
     */
    @Override
    public AccountSecurityDelegate.AccountSecurityView createController() {
        return new AccountSecurityNavigator(this);
    }

    @Override
    protected Class<? extends AccountSecurityDelegate> getDelegateClass() {
        return AccountSecurityDelegate.class;
    }
}
