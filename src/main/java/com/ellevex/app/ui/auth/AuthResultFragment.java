/*
 * Shows the screen at the end of an auth flow, where a submit button and a five-second countdown
 * both close the hosting activity. A boolean flag chooses the button label and the countdown
 * wording. putFindPswPage writes that flag into the launching intent, and onCreate reads it back
 * from the fragment arguments. onCountDownTick redraws countdownText with the remaining count, and
 * onCountDownFinished closes the activity the same way the button does.
 */
package com.ellevex.app.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.widget.AuthButton;

import java.util.Locale;

public class AuthResultFragment extends AuthBaseFragment {

    private TextView countdownText;
    /**
     * Read once in onCreate. It stays false when the fragment has no arguments.
     */
    private boolean findPswPage;

    /**
     * Uses the same key that onCreate reads, so the flag only takes effect if the intent's extras
     * are later passed to newInstance as the arguments bundle.
     */
    public static void putFindPswPage(Intent intent, boolean findPswPage) {
        intent.putExtra("key_is_find_psw_page", findPswPage);
    }

    public static AuthResultFragment newInstance(Bundle arg) {
        AuthResultFragment frg = new AuthResultFragment();
        frg.setArguments(arg);
        return frg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            findPswPage = arg.getBoolean("key_is_find_psw_page");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auth_success;
    }

    @Override
    protected boolean shouldRefreshOnResume() {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countdownText = (TextView) findView(R.id.countdownText);
        submitButton.setText(getString(findPswPage ? R.string.go_back_to_login_text : R.string.go_to_login_to_reset_text));
    }

    @Override
    protected int getSubmitButtonId() {
        return R.id.submitButton;
    }

    @Override
    protected void onSubmit(AuthButton view) {
        finishActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen starts again from 5 instead of
        // continuing the earlier count.
        startCountDown(5);
    }

    @Override
    protected void onCountDownTick(int finished) {
        // The locale is fixed so the count is formatted the same way on every device. For example,
        // finished=3 prints 3 followed by the phrase chosen by findPswPage.
        countdownText.setText(String.format(Locale.CHINA, "%ds 后自动%s", finished,
                findPswPage ? "跳转到登录" : "返回上一页面"));
    }

    @Override
    protected void onCountDownFinished() {
        finishActivity();
    }
}
