/*
 * Shared base for the sign-in style pages. It finds the account, password and code inputs and the
 * send-code and submit buttons through overridable ids, checks what the user typed, fills one
 * AuthRequest kept for the fragment's lifetime, and hands that request to an auth use case.
 * Subclasses set authType and call the validators in onSubmit, then call submitRequest. The
 * send-code button goes through sendAuthCode, which also starts a 60-second resend countdown.
 * Results reach the callback built by createCallback in onCreate, which shows toasts, resets the
 * submit button, cancels the countdown on a send-code failure, or completes login.
 */
package com.ellevex.app.ui.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.ellevex.app.R;
import com.ellevex.app.ui.ActivityNavigator;
import com.ellevex.app.ui.base.BaseActivity;
import com.ellevex.app.ui.base.swip.SwipeBackFragment;
import com.ellevex.app.utils.ToastUtils;
import com.ellevex.app.widget.AuthButton;
import com.ellevex.data.auth.AuthUseCaseFactory;
import com.ellevex.data.auth.AuthValidator;
import com.ellevex.data.proxy.NetActions;
import com.ellevex.data.proxy.RequestCallback;
import com.ellevex.data.util.DisplayUtils;
import com.ellevex.data.util.SettingsStore;
import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.requester.AuthRequest;
import app.resume.error.ApiException;

import java.util.Locale;

public abstract class AuthBaseFragment extends SwipeBackFragment {
    // views
    EditText accountInput;
    EditText pswInput;
    /**
     * May be the same EditText as pswInput when a subclass returns the password id from
     * getCodeInputId.
     */
    EditText codeInput;
    /**
     * Starts disabled in onViewCreated when an account input exists. The countdown also disables
     * it, and onCountDownFinished enables it again.
     */
    TextView sendCodeButton;
    AuthButton submitButton;
    // wrapped views
    private View rootView;
    // caches
    private final RequestCallback.LoadCallback<AuthRequest, Object> actionExecutor = AuthUseCaseFactory.provideAuthUseCase();
    private final AuthValidator accountChecker = new AuthValidator();
    /**
     * One request is reused for every action on the page. Validators and onSubmit overwrite its
     * fields in place, so a value left by an earlier action stays until something replaces or
     * clears it.
     */
    private final AuthRequest authRequest = new AuthRequest();

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses swap the result handler by overriding createCallback. It is attached once
        // here, before the view is created.
        actionExecutor.setCallBack(createCallback());
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findView reads getView(), which is only set after onCreateView returns, so these lookups
        // must stay here. Any id missing from the layout leaves its field null.
        accountInput = findView(getAccountInputId());
        pswInput = findView(getPswInputId());
        codeInput = findView(getCodeInputId());
        sendCodeButton = findView(getSendCodeButtonId());
        submitButton = findView(getSubmitButtonId());
        setClickListeners(new View[]{sendCodeButton, submitButton});

        // observe username field changed
        if (sendCodeButton != null && accountInput != null) {
            sendCodeButton.setEnabled(false);
            accountInput.addTextChangedListener(new AuthTextWatcher(this));
        }
    }

    @NonNull protected String getLicenseUrl() {
        return "http://www.authdemo.example/license/";
    }

    /**
     * send verification code to server
     */
    private void sendAuthCode() {
        // Clears any earlier code and moves focus to the code field before the request goes out.
        codeInput.setText(null);
        focusInput(codeInput);

        final AuthRequest authRequest = getAuthRequest();
        // Subclasses choose which send-code type is sent. SEND_AUTH_CODE and
        // AUTHENTICATION_MAIL_OR_PHONE share the same success and failure branches in
        // AuthCallback.
        authRequest.authType = resolveAuthType(authRequest);
        // validateUsername also stores username and origin in the request. Nothing is sent and no
        // countdown starts when the account is empty or is neither an email nor a phone.
        if (validateUsername()) {
            // The countdown starts as soon as the request is issued, not on success.
            // AuthCallback.onActionError cancels it for send-code types.
            submitRequest();
            startCountDown(60);
        }
    }

    protected AuthRequest.AuthType resolveAuthType(AuthRequest authRequest) {
        return AuthRequest.AuthType.SEND_AUTH_CODE;
    }

    @CallSuper
    @Override protected void onClick(View clickedView) {
        super.onClick(clickedView);
        final int clickViewId = clickedView.getId();
        // Ids are compared against the overridable getters, so a subclass that uses other view ids
        // only needs to override the getter.
        if (clickViewId == getSendCodeButtonId()) {
            sendAuthCode();
        } else if (clickViewId == getSubmitButtonId()) {
            // Hides the keyboard from the focused view if there is one, otherwise from the root,
            // before handing off to onSubmit.
            final View folWeb = rootView.findFocus();
            DisplayUtils.hideKeyboard(folWeb != null ? folWeb : rootView);
            onSubmit(submitButton);
        }
    }

    // ids
    @IdRes protected int getAccountInputId() {
        return R.id.account_input;
    }

    @IdRes protected int getPswInputId() {
        return R.id.password_input;
    }

    @IdRes protected int getCodeInputId() {
        return R.id.code_input;
    }

    @IdRes protected int getSendCodeButtonId() {
        return R.id.send_auth_code_button;
    }

    @IdRes protected int getSubmitButtonId() {
        return R.id.submit_button;
    }
    // abstracts

    /**
     * core submitting method, will call when user click submit button.
     * every auth type will process itself condition.
     *
     * @param submitButton AuthButton
     */
    protected abstract void onSubmit(AuthButton submitButton);

    /**
     * layout of the fragment
     */
    @LayoutRes protected abstract int getLayoutId();

    // ui views
    protected String getUsername() {
        // Trimmed, so an account of only spaces is treated as empty by validateUsername.
        return accountInput.getText().toString().trim();
    }

    protected String getPsw() {
        return pswInput.getText().toString().trim();
    }

    protected String getCode() {
        return codeInput.getText().toString().trim();
    }

    @Override public void onResume() {
        super.onResume();
        // The base refreshOnResume does nothing, and LoginFragment also turns this check off.
        if (shouldRefreshOnResume())
            refreshOnResume();
    }

    /**
     * Hook for pages that reload their content when they come back to the front; none of the auth
     * pages has anything to reload.
     */
    protected void refreshOnResume() {
    }

    protected boolean shouldWrapView() {
        return true;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // stopTimer runs onFinish, which also resets the send-code button's text and enables it.
        if (countDown != null && countDown.isRunning()) {
            countDown.stopTimer();
            countDown = null;
        }
    }

    // methods
    protected final void finishActivity() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null)
            fragmentActivity.finish();
    }

    /**
     * A null user still navigates to the main page; only storing the username and user id and the
     * analytics sign-in are skipped. Every AuthActivity instance is finished afterwards.
     */
    protected void onLoginSuccess(UserInfo user) {
        if (user != null) {
            SettingsStore.setUsername(getActivity(), user.phone);
            SettingsStore.setCurrentUser(getActivity(), user.id);
            MobclickAgent.onProfileSignIn(user.id);
        }
        ActivityNavigator.startMainActivity((Context) getActivity());
        BaseActivity.finishAllOf(AuthActivity.class);
    }

    protected final AuthRequest getAuthRequest() {
        return authRequest;
    }

    protected boolean shouldRefreshOnResume() {
        return true;
    }

    /**
     * execute action
     */
    protected final void submitRequest() {
        // Sends the shared request as it stands, so callers set authType and run the validators
        // first.
        actionExecutor.request(authRequest);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                              Bundle savedInstanceState) {
        // When wrapping, rootView is the swipe-back container rather than the inflated layout, and
        // getView returns that wrapper.
        if (shouldWrapView()) {
            rootView = attachSwipeBack(inflater.inflate(getLayoutId(), container, false));
        } else rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    /**
     * find view in the view hierarchy of the fragment
     *
     * @param id The ID to search for.
     * @return The fragment's view with the given ID, if it can be found.
     */
    @Nullable protected final <V extends View> V findView(@IdRes int id) {
        // Returns null before onCreateView has returned, after the view is destroyed, or when the
        // id is not in the tree. The cast is unchecked, so a wrong target type fails with
        // ClassCastException at the caller's assignment.
        final View root = getView();
        //noinspection unchecked
        return root == null ? null : (V) root.findViewById(id);
    }

    protected void onCountDownStarted(int second) {
        if (sendCodeButton != null) {
            sendCodeButton.setEnabled(false);
        }
    }

    protected void onCountDownTick(int second) {
        if (sendCodeButton != null) {
            // Called once per whole-second change, with the seconds still remaining.
            sendCodeButton.setText(String.format(Locale.CHINA, "重新获取(%d)", second));
        }
    }

    protected void onCountDownFinished() {
        if (sendCodeButton != null) {
            sendCodeButton.setText(R.string.re_fetch_auth_code);
            sendCodeButton.setEnabled(true);
        }
    }

    CodeCountDown countDown;

    // protected methods
    protected final void startCountDown(int second) {
        // Precondition: no countdown is running. A second start while one runs throws instead of
        // stacking timers.
        if (countDown != null && countDown.isRunning())
            throw new IllegalStateException("one CountDownTimer running!");
        countDown = new CodeCountDown(second);
        // onCountDownStarted disables the button before startTimer paints the first label, e.g.
        // 60.
        onCountDownStarted(second);
        countDown.startTimer();
    }

    protected final void cancelCountDown() {
        if (countDown != null) {
            // Stopping goes through onFinish, so cancelling also restores the button label and
            // enables it right away, as after a failed send.
            countDown.stopTimer();
            countDown = null;
        }
    }

    @Override
    @NonNull
    public Context getContext() {
        // Falls back to the root view's context when the fragment is detached, so toasts from late
        // network callbacks still get a context. rootView must already be set.
        return super.getContext() == null ? rootView.getContext() : super.getContext();
    }

    /**
     * focus the input
     */
    protected final void focusInput(final EditText et) {
        if (et != null) {
            et.requestFocus();
            // Puts the cursor after the last character.
            et.setSelection(et.getText().toString().length());
        }
    }

    /**
     * focus username input and verify it
     *
     * @return verify whether success
     */
    protected final boolean validateUsername() {
        final String un = getUsername();
        final boolean verifyResult;
        // Email is checked before phone, so an input matching both is tagged EMAIL.
        if (TextUtils.isEmpty(un)) {
            ToastUtils.showLong(getContext(), "账号不能为空，请输入");
            verifyResult = false;
        } else if (isEmailFormat(un)) {
            getAuthRequest().origin = AuthRequest.Origin.EMAIL;
            verifyResult = true;
        } else if (isPhoneFormat(un)) {
            getAuthRequest().origin = AuthRequest.Origin.PHONE;
            verifyResult = true;
        } else {
            ToastUtils.showLong(getContext(), "账号格式不正确，请重新输入");
            verifyResult = false;
        }
        // Only a valid username is written to the request. On failure the previous username stays
        // and focus returns to the account field.
        if (verifyResult) getAuthRequest().username = un;
        else focusInput(accountInput);
        return verifyResult;
    }

    protected boolean validatePsw() {
        final String psw = getPsw();
        final boolean verifyResult = validateInput(psw, true);
        if (verifyResult) {
            final AuthRequest authRequest = getAuthRequest();
            authRequest.password = psw;
            // Clearing code keeps a password request from also carrying a code left from an
            // earlier step.
            authRequest.code = null;
        } else focusInput(pswInput);
        return verifyResult;
    }

    /**
     * verify the auth code
     */
    protected boolean validateCode() {
        final String code = getCode();
        final boolean verifyResult = validateInput(code, false);
        if (verifyResult) {
            final AuthRequest authRequest = getAuthRequest();
            authRequest.code = code;
            // Clearing password keeps a code request from also carrying a password left from an
            // earlier step.
            authRequest.password = null;
        } else focusInput(codeInput);
        return verifyResult;
    }

    /**
     * verify psw and code
     */
    protected boolean validatePswAndCode() {
        // password
        final String psw = getPsw();
        // Both inputs are checked before branching, so both toasts can show when both are invalid.
        final boolean pswVerify = validateInput(psw, true);

        // code
        final String code = getCode();
        final boolean codeVerify = validateInput(code, false);

        final AuthRequest authRequest = getAuthRequest();
        // With a valid password and an invalid code, the password is still stored, focus goes to
        // the code field and false is returned. The request's code is then left unchanged.
        if (pswVerify) {
            authRequest.password = psw;
            if (codeVerify)
                authRequest.code = code;
            else focusInput(codeInput);
        } else {
            focusInput(pswInput);
            return false;
        }

        return codeVerify;
    }

    /**
     * Passwords must be 6 to 14 characters after trimming; codes need at least 4, with no upper
     * limit. For example, a 5-character password fails and a 14-character one passes.
     */
    private boolean validateInput(final String pswOrCode, final boolean isPsw) {
        final boolean valid;
        if (TextUtils.isEmpty(pswOrCode)) {
            ToastUtils.showLong(getContext(), (isPsw ? "密码" : "验证码") + "不能为空，请输入");
            valid = false;
        } else {
            final int length = pswOrCode.length();
            if (isPsw) {
                if (length < 6) {
                    valid = false;
                    ToastUtils.showLong(getContext(), "密码长度不能小于6位");
                } else if (length > 14) {
                    ToastUtils.showLong(getContext(), "密码长度不能大于14位");
                    valid = false;
                } else valid = true;
            } else {
                if (length < 4) {
                    valid = false;
                    ToastUtils.showLong(getContext(), "验证码错误，请重新输入");
                } else valid = true;
            }
        }
        return valid;
    }

    protected final boolean isEmailFormat(String et) {
        // The validator returns null for a valid value, and any non-null result is treated as a
        // format error.
        return et != null && accountChecker.validateEmail(getContext(), et) == null;
    }

    protected final boolean isPhoneFormat(String et) {
        return et != null && accountChecker.validatePhone(getContext(), et) == null;
    }

    protected AuthCallback createCallback() {
        return new AuthCallback();
    }

    /**
     * counts down the resend interval, reporting whole seconds left
     */
    final class CodeCountDown extends CountDownTimer {
        /**
         * The last whole-second value reported, so onTick only reports when it changes.
         */
        private int secondsLeft;
        /**
         * Set true only in startTimer after start(), and cleared in onFinish.
         */
        private boolean running;

        CodeCountDown(int second) {
            // Ticks every 100 ms so that each change of the rounded-up second is caught soon after
            // it happens.
            super(second * 1000, 100);
            this.secondsLeft = second;
        }

        @Override public void onTick(long millisUntilFinished) {
            // Rounds up. 59001 ms gives 59 + 1 = 60, which matches the starting value and is
            // skipped; 58999 ms gives 58 + 1 = 59 and updates the label.
            final int second = (int) (millisUntilFinished / 1000) + (millisUntilFinished % 1000 > 0 ? 1 : 0);
            if (second != this.secondsLeft) {
                onCountDownTick(second);
                this.secondsLeft = second; // update
            }
        }

        @Override public void onFinish() {
            // Forces a final label of 0 before onCountDownFinished replaces it with the refetch
            // text.
            onCountDownTick(0);
            running = false;
            secondsLeft = 0;
            onCountDownFinished();
        }

        void startTimer() {
            // Paints the starting value first, since onTick only reports changes from it.
            onCountDownTick(secondsLeft);
            start();
            running = true;
        }

        void stopTimer() {
            // cancel() does not call onFinish by itself, so it is called here to reset the state
            // and the button.
            cancel();
            onFinish();
        }

        boolean isRunning() {
            return running;
        }
    }

    protected class AuthCallback implements NetActions.NetActionHandler
            <AuthRequest, Object, NetActions.LoadNetAction<AuthRequest, Object, NetActions.NetCallback<AuthRequest, Object>>> {
        @Override public void onActionError(AuthRequest authRequest, NetActions.LoadNetAction<AuthRequest, Object,
                NetActions.NetCallback<AuthRequest, Object>> action, ApiException exception) {
            // Failures of submit types put the submit button back to state 1. Send-code failures
            // cancel the countdown instead, which enables the send-code button at once. Any other
            // type is ignored.
            switch (authRequest.authType) {
                case LOGIN: {
                    ToastUtils.showLong(getContext(), "登录失败：" + exception.getErrorMessage());
                    submitButton.setState(1);
                    break;
                }
                case REGISTER: {
                    ToastUtils.showLong(getContext(), "注册失败：" + exception.getErrorMessage());
                    submitButton.setState(1);
                    break;
                }
                case BIND_ACCOUNT: {
                    ToastUtils.showLong(getContext(), "绑定失败：" + exception.getErrorMessage());
                    submitButton.setState(1);
                    break;
                }
                case VERIFY_AUTH_CODE: {
                    ToastUtils.showLong(getContext(), "校验失败：" + exception.getErrorMessage());
                    submitButton.setState(1);
                    break;
                }
                case SEND_AUTH_CODE:
                case AUTHENTICATION_MAIL_OR_PHONE: {
                    ToastUtils.showLong(getContext(), "验证码发送失败：" + exception.getErrorMessage());
                    cancelCountDown();
                    break;
                }
            }
        }

        @Override public void onActionSuccess(AuthRequest authRequest, NetActions.LoadNetAction<AuthRequest, Object,
                NetActions.NetCallback<AuthRequest, Object>> action, Object data) {
            // Only LOGIN and the two send-code types are handled here. Subclass callbacks call
            // this first and then handle their own types.
            switch (authRequest.authType) {
                case LOGIN: {
                    // For LOGIN the payload is cast to UserInfo; null is passed on to
                    // onLoginSuccess as it is.
                    onLoginSuccess((UserInfo) data);
                    break;
                }
                case SEND_AUTH_CODE:
                case AUTHENTICATION_MAIL_OR_PHONE: {
                    ToastUtils.showLong(getContext(), "验证码已成功发送，请注意查收");
                    break;
                }
            }
        }
    }
}
