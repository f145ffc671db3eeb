/*
 * Hosts one of several sign-in and account screens in a single activity, chosen by the integer
 * "LOGIN_TYPE" extra. Each static factory builds an intent carrying a code from 100000 to 100006,
 * and some add further extras through a fragment's helper. onCreate reads the code and, on a fresh
 * start only, places the matching fragment in R.id.container. Phone login (100000) also turns
 * swipe-back off, and that setting is applied again after a restore.
 */
package com.ellevex.app.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.ellevex.app.R;
import com.ellevex.app.ui.base.BaseActivity;
import com.ellevex.app.ui.base.Placeholder;
import com.ellevex.app.ui.base.swip.SwipeBackActivity;

public class AuthActivity extends SwipeBackActivity implements Placeholder {

    /**
     * Code read from the intent by readLoginType; it defaults to 0, which matches no case, so no
     * fragment is added.
     */
    private int loginType;

    public static Intent getPhoneLoginIntent(Context context) {
        return BaseActivity.createIntent(context, AuthActivity.class, "LOGIN_TYPE", 100000);
    }

    public static Intent getRegisterIntent(Context context) {
        return BaseActivity.createIntent(context, AuthActivity.class, "LOGIN_TYPE", 100001);
    }

    public static Intent getForgotPasswordIntent(Context context) {
        return BaseActivity.createIntent(context, AuthActivity.class, "LOGIN_TYPE",
                100002);
    }

    public static Intent getBindAccountIntent(Context context) {
        return BaseActivity.createIntent(context, AuthActivity.class, "LOGIN_TYPE", 100003);
    }

    /**
     * The extras written by FindPswFragment.putFindPswExtras later reach
     * FindPswFragment.newInstance whole, through getIntent().getExtras() in addLoginFragment.
     */
    public static Intent getAuthCodeIntent(Context context, String userName, String authCode, boolean isForgetPsw) {
        Intent jumpIntent = BaseActivity.createIntent(context, AuthActivity.class, "LOGIN_TYPE", 100005);
        FindPswFragment.putFindPswExtras(jumpIntent, userName, authCode, isForgetPsw);
        return jumpIntent;
    }

    /**
     * Code 100004 maps to BindAccountFragment in addLoginFragment, and isBindPhone travels in the
     * same extras bundle.
     */
    public static Intent getSmsLoginIntent(Context context, boolean isBindPhone) {
        Intent jumpIntent = BaseActivity.createIntent(context, AuthActivity.class, "LOGIN_TYPE", 100004);
        BindAccountFragment.putIsBindPhone(jumpIntent, isBindPhone);
        return jumpIntent;
    }

    /**
     * Code 100006 opens AuthResultFragment, which receives isForgetPsw through the intent extras.
     */
    public static Intent getResetPasswordIntent(@NonNull Context context, boolean isForgetPsw) {
        Intent intent = BaseActivity.createIntent(context, AuthActivity.class, "LOGIN_TYPE", 100006);
        AuthResultFragment.putFindPswPage(intent, isForgetPsw);
        return intent;
    }

    /**
     * Maps the code to a fragment; for example, getForgotPasswordIntent's 100002 yields
     * VerifyCodeFragment. Only the three types that need arguments build their fragment from the
     * intent's extras, and any unknown code leaves the container empty.
     */
    private void addLoginFragment() {
        switch (loginType) {
            case 100000:
                setSwipeBackEnabled(false);
                addFragment(R.id.container, new LoginFragment());
                break;
            case 100001:
                addFragment(R.id.container, new RegisterFragment());
                break;
            case 100002:
                addFragment(R.id.container, new VerifyCodeFragment());
                break;
            case 100003:
                addFragment(R.id.container, new PhoneCodeFragment());
                break;
            case 100004:
                addFragment(R.id.container, BindAccountFragment.newInstance(getIntent().getExtras()));
                break;
            case 100005:
                addFragment(R.id.container, FindPswFragment.newInstance(getIntent().getExtras()));
                break;
            case 100006:
                addFragment(R.id.container, AuthResultFragment.newInstance(getIntent().getExtras()));
                break;
        }
    }

    /**
     * Must run before addLoginFragment or the swipe-back check, since both read loginType.
     */
    private void readLoginType() {
        loginType = getIntent().getIntExtra("LOGIN_TYPE", 0);
    }

    @Override
    protected int getTitleResId() {
        return R.id.title_bar;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that R.id.container exists when addLoginFragment adds
        // into it.
        setContentView(R.layout.activity_auth);
        readLoginType();
        // A restored activity already holds its fragment; only the login screen's setting is
        // made again.
        if (savedInstanceState == null) {
            addLoginFragment();
        } else if (loginType == 100000) {
            setSwipeBackEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
