/*
 * Drives a single auth form through login, guest login, code login, registration, password
 * recovery, account binding and password change. The base fragment wires the shared views, checks
 * the visible inputs, fills one reused AuthRequest and sends it through authProxy. It then routes
 * the reply in actionCallBack to toasts or to the progress-button animation. Each nested subclass
 * hides or shows parts of the form and sets authType before sending. It also overrides the
 * onrequestSuccess and onrequestCode hooks to decide what happens after success or after a code is
 * requested. authProxy must be created in onViewCreated before onResume binds the callback, and
 * the callback is unbound again in onStop.
 */
package com.ellevex.app.ui.auth;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.umeng.analytics.MobclickAgent;
import com.ellevex.app.R;
import com.ellevex.app.core.AppManager;
import com.ellevex.app.data.auth.AuthChecker;
import com.ellevex.app.data.auth.AuthHelper;
import com.ellevex.app.data.basic.Action;
import com.ellevex.app.data.basic.CommonExecutor;
import com.ellevex.app.data.utils.SpUtils;
import com.ellevex.app.domain.exception.ApiException;
import com.ellevex.app.domain.model.UserInfo;
import com.ellevex.app.domain.requester.AuthRequest;
import com.ellevex.app.domain.utils.StringHelper;
import com.ellevex.app.ui.Navigator;
import com.ellevex.app.ui.base.BaseActivity;
import com.ellevex.app.ui.base.NavigatorInterface;
import com.ellevex.app.ui.base.swip.SwipeBackFragment;
import com.ellevex.app.utils.StyleHelper;
import com.ellevex.app.utils.ViewHelper;
import com.ellevex.app.utils.ViewUtils;

/**
 * Base screen that the nested subclasses reuse. By itself it sends no authType of its own, so
 * request() depends on a subclass or an earlier call to have set authRequester.authType.
 */
public class AuthFragment extends SwipeBackFragment {
    protected AuthChecker authChecker;
    protected View findPwdRl;
    protected View registbutton;
    protected View codeRl;
    protected CheckBox adminCb;
    protected EditText loginCode;
    protected View admintRl;
    protected CheckBox codeCb;
    protected View fastLogin;
    protected EditText loginName;
    protected EditText loginPassword;
    protected View fwpdLl;
    protected View logo;
    protected TextView hitIcon;
    protected TextView hitText;
    protected View hitView;
    protected CircularProgressButton request;
    /**
     * Set in onViewCreated and shared by every send path. It is bound to actionCallBack on resume
     * and unbound on stop, so replies only reach this fragment between those two calls.
     */
    protected CommonExecutor.DefaultExecutor<AuthRequest, Object> authProxy;
    /**
     * One request object is reused for every send. auth() only overwrites fields, so a value set
     * by an earlier send stays until it is replaced.
     */
    protected AuthRequest authRequester;
    protected CheckBox pwdcb;
    protected View guestLogin;

    /**
     * Subclasses return false to inflate the layout without the swipe-back wrapper.
     */
    protected boolean needSwip() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return needSwip() ? attachToSwipeBack(inflater.inflate(R.layout.fragment_auth, container, false)) : inflater.inflate(R.layout.fragment_auth, container, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbinding here pairs with the bind in onResume, so a reply that arrives while the
        // fragment is stopped does not run actionCallBack.
        authProxy.unbind(true);
    }

    @Override
    public void onDestroyView() {
        // The timer updates codeCb on every tick, so it is cancelled before the view goes away.
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }
        super.onDestroyView();
    }


    protected String getStringRefers(int id) {
        // Falls back to an empty string when the fragment is detached, so delayed runnables and
        // callbacks can call it without a null check.
        return getActivity() == null ? "" : getActivity().getResources() == null ? "" : getActivity().getResources().getString(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds only while the fragment is the visible page. A hidden page in a pager therefore
        // does not take this proxy's replies.
        if (getUserVisibleHint()) {
            authProxy.bind(actionCallBack);
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v == findPwdRl) {
            Navigator.jumpToFindPwd(getActivity());
        } else if (v == fastLogin) {
            Navigator.jumpToFastLogin(getActivity());
        } else if (v == registbutton) {
            Navigator.jumpToRegist(getActivity());
        } else if (v == request) {
            // onrequestClick moves the button state first. A request is only sent when that step
            // has just moved the button from idle (0) to loading (50).
            onrequestClick();
            // A tap while loading or after success moves the button back to 0, so no second
            // request is sent and the button returns to idle.
            if (request.getProgress() == 50) {
                if (onCheckRequestParams()) {
                    request();
                }
            }
        } else if (v == codeCb) {
            // nameInvalid returns true when the name passes the check, so the countdown and the
            // code request only start for a usable name.
            if (nameInvalid()) {
                startTimer();
            } else {
                StyleHelper.showToast(getActivity(), "您输入的用户名非法，请重新输入");
                // Unchecks the box so the code button does not stay in its pressed look after a
                // rejected tap.
                codeCb.setChecked(false);
            }
        } else if (v == guestLogin) {
            // Guest login uses the same button-state step as a normal request but skips input
            // checks and auth(). It sends the reused authRequester with only authType changed.
            onrequestClick();
            if (request.getProgress() == 50) {
                authRequester.authType = AuthRequest.AuthType.GUEST;
                authProxy.request(authRequester);
            }
        }
    }

    private void onrequestClick() {
        // The button works as a small state machine: 0 is idle, 50 is indeterminate loading, 100
        // is complete and -1 is error. For example, tapping at -1 returns to idle and resets both
        // the shown and idle text to the screen's label.
        if (request.getProgress() == 0) {
            request.setProgress(50);
        } else if (request.getProgress() == -1) {
            request.setProgress(0);
            request.setText(getRequestText());
            request.setIdleText(getRequestText());
        } else {
            request.setProgress(0);
            request.setText(getRequestText());
        }
    }

    protected String getRequestSuccessText() {
        return getStringRefers(R.string.login_success);
    }

    protected String getRequestText() {
        return getStringRefers(R.string.login);
    }

    /**
     * Asks the hosting activity to swap fragments, and only when it implements
     * FragmentSwipInterface. Otherwise the call does nothing.
     */
    protected void switchFragment(Fragment fragment) {
        FragmentActivity act = getActivity();
        if (act instanceof NavigatorInterface.FragmentSwipInterface) {
            NavigatorInterface.FragmentSwipInterface fp = (NavigatorInterface.FragmentSwipInterface) act;
            fp.onFragmentSwitch(this, fragment);
        }
    }

    /**
     * Checks run in a fixed order: name, password, code, then the agreement box. Only the first
     * failure is shown, so with an empty name and password the user sees just the name error. The
     * password and code checks pass when their containers are hidden.
     */
    protected boolean onCheckRequestParams() {
        if (!nameInvalid()) {
            onrequestError(getStringRefers(R.string.login_name_invalid));
        } else if (!passordInvalid()) {
            onrequestError(getStringRefers(R.string.login_pwd_invalid));
        } else if (!codeInavlide()) {
            onrequestError(getStringRefers(R.string.login_code_invalid));
        } else {
            // The agreement box counts only when its row is visible. Subclasses that hide admintRl
            // skip this check.
            if (admintRl.getVisibility() == View.VISIBLE && !adminCb.isChecked()) {
                onrequestError(getStringRefers(R.string.login_agreement));
            } else {
                // Closes the keyboard only on the passing path, right before the caller sends the
                // request.
                ViewUtils.hideSoftKeyboard(getView());
                return true;
            }
        }
        return false;
    }

    protected void onrequestError(String text) {
        // Shows the error state with the message, then after 1.5 s returns the button to idle with
        // the screen's label, so the next tap starts a new attempt from 0.
        request.setProgress(-1);
        request.setErrorText(text);
        request.postDelayed(new Runnable() {
            @Override
            public void run() {
                request.setProgress(0);
                request.setIdleText(getRequestText());
            }
        }, 1500l);
    }


    protected void onrequestSuccess(String text) {
        // Shows the complete state with the given text, then after 1 s calls the no-argument hook
        // where subclasses navigate or finish.
        request.setProgress(100);
        request.setCompleteText(text);
        request.postDelayed(new Runnable() {
            @Override
            public void run() {
                onrequestSuccess();
            }
        }, 1000);
    }

    /**
     * Empty hook run after a success. The login, register, recovery, bind and change subclasses
     * override it to leave the screen or move to the next step.
     */
    protected void onrequestSuccess() {

    }

    /**
     * Subclasses set authType here before calling through to auth().
     */
    protected void request() {
        auth();
    }

    /**
     * Empty hook run when a verification code is requested. Subclasses set a code authType and
     * send it.
     */
    protected void onrequestCode() {

    }

    protected void startTimer() {
        // mTimerCancelled is false when the timer starts and is reset to false on finish, so in
        // the shown code this guard always lets the timer start.
        if (!mTimerCancelled) {
            mTimerStarted = true;
            // Disables the code button for the whole countdown so a second code cannot be
            // requested until onFinish turns it back on.
            codeCb.setEnabled(false);
            mMyCountDownTimer = new MyCountDownTimer();
            mMyCountDownTimer.start();
            // The countdown starts before the code request is sent, so the button is locked even
            // if the request later fails.
            onrequestCode();
        }
    }

    /**
     * Counts down 60 s in 1 s steps and writes the remaining seconds on the code button.
     */
    final class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer() {
            super(60 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction. For example, 58999 ms left shows 58 and 59000
            // shows 59.
            codeCb.setText("重新获取(" + String.valueOf(millisUntilFinished / 1000) + ")");
        }

        @Override
        public void onFinish() {
            mTimerCancelled = false;// 为了当结束后可以重新开始
            mTimerStarted = false;
            // Puts the button back to its usable, unchecked state with the original label so a new
            // code can be asked for.
            codeCb.setEnabled(true);
            codeCb.setChecked(false);
            codeCb.setText(getStringRefers(R.string.get_code));
        }
    }

    private MyCountDownTimer mMyCountDownTimer;
    private boolean mTimerCancelled = false;
    private boolean mTimerStarted = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request object, the checker and authProxy are created on every view creation, so a
        // recreated view starts with an empty request.
        authRequester = new AuthRequest();
        authChecker = new AuthChecker();
        fwpdLl = ViewHelper.getView(view, R.id.fragment_auth_paswd_rl);
        loginName = (EditText) ViewHelper.getView(view, R.id.login_button_name);
        // Prefills the last stored user name and puts the cursor at its end.
        loginName.setText(SpUtils.getUserName(getActivity()));
        loginName.setSelection(loginName.getText().length());
        // A phone number or an email may be typed, so the keyboard has letters and the length has
        // no cap, as the email check has none.
        loginName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        loginName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});//设置字符长度
        loginPassword = (EditText) ViewHelper.getView(view, R.id.login_button_password);
        loginCode = (EditText) ViewHelper.getView(view, R.id.fragment_auth_code_etx);
        registbutton = ViewHelper.getView(view, R.id.fragment_auth_regist);
        adminCb = (CheckBox) ViewHelper.getView(view, R.id.fragment_auth_admit_cb);
        // The agreement text is a string resource read as HTML, so markup in it is rendered on the
        // checkbox label.
        adminCb.setText(Html.fromHtml(getStringRefers(R.string.admit_factor)));
        admintRl = ViewHelper.getView(view, R.id.fragment_auth_admit_rl);
        codeRl = ViewHelper.getView(view, R.id.fragment_auth_code_rl);
        guestLogin = ViewHelper.getView(view, R.id.fragment_auth_guest_login);
        // Guest login and the logo start hidden. LoginFragment shows them again after this method
        // returns.
        guestLogin.setVisibility(View.GONE);
        ViewHelper.setTypeface((TextView) guestLogin, "");
        logo = ViewHelper.getView(view, R.id.imageView);
        logo.setVisibility(View.GONE);
        hitView = ViewHelper.getView(view, R.id.fragment_auth_hitll);
        hitIcon = (TextView) ViewHelper.getView(view, R.id.fragment_auth_hint_icon);
        ViewHelper.setTypeface((TextView) hitIcon, "");
        hitText = (TextView) ViewHelper.getView(view, R.id.fragment_auth_hint_text);
        // Must run before onResume, which binds actionCallBack to this proxy.
        authProxy = AuthHelper.createAuthProxy();
        findPwdRl = ViewHelper.getView(view, R.id.fragment_auth_findpwd);
        fastLogin = ViewHelper.getView(view, R.id.fragment_auth_fast_login);
        request = (CircularProgressButton) ViewHelper.getView(view, R.id.fragment_auth_request);
        // Indeterminate mode makes progress 50 show a spinning loader instead of a partial bar.
        request.setIndeterminateProgressMode(true);
        request.setText(getRequestText());
        codeCb = (CheckBox) ViewHelper.getView(view, R.id.fragment_auth_code_cb);
        pwdcb = (CheckBox) ViewHelper.getView(view, R.id.fragment_auth_pwdcb);
        pwdcb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked masks the password and checked shows it as plain text. Focus is taken
                // and the cursor moved to the end because changing the transformation would
                // otherwise leave the cursor at an earlier position.
                if (!isChecked) { // 隐藏密码
                    loginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginPassword.requestFocus();
                    loginPassword.setSelection(loginPassword.getText().toString().length());
                } else { //显示密码
                    loginPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginPassword.requestFocus();
                    loginPassword.setSelection(loginPassword.getText().toString().length());
                }
            }
        });
        // Tapping the surrounding row flips the checkbox, which then runs the listener above.
        ViewHelper.getView(view, R.id.fragment_auth_pwdcb_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwdcb.setChecked(!pwdcb.isChecked());
            }
        });
        // Passes these views to the base click wiring, and each tap then goes through onViewClick.
        // The password toggle row is left out because it has its own listener.
        bindClickEvent(registbutton,
                admintRl,
                findPwdRl,
                request,
                fastLogin,
                codeCb,
                guestLogin);
    }

    /**
     * Reads the string resource as HTML before showing it in the hint text.
     */
    protected void setHitText(@StringRes int id) {
        hitText.setText(Html.fromHtml(getStringRefers(id)));
    }

    protected boolean isEmail() {
        // The checker returns null when the text is accepted, so null means the name has the email
        // form.
        return authChecker.checkLoginFormEmail(getContext(), loginName.getText().toString()) == null;
    }

    protected boolean isPhone() {
        return authChecker.checkLoginFormPhone(getContext(), loginName.getText().toString()) == null;
    }

    protected boolean nameInvalid() {
        // When the name's container is visible, returns true only if the text is non-empty and
        // passes the email or phone check. When the container is hidden it always returns true so
        // that screens without a name field are not blocked.
        return ((View) loginName.getParent()).getVisibility() == View.VISIBLE ? ((isEmail() || isPhone()) && !TextUtils.isEmpty(loginName.getText().toString())) : true;
    }

    protected boolean passordInvalid() {
        // True when the password container is hidden or the field has text. auth() uses the same
        // test to decide whether to copy the password.
        return editTextEmpty(loginPassword);
    }

    protected boolean codeInavlide() {
        return editTextEmpty(loginCode);
    }

    private boolean editTextEmpty(EditText editText) {
        // A field whose container is hidden counts as filled, so hidden inputs never fail a check.
        return ((View) editText.getParent()).getVisibility() == View.VISIBLE ? !TextUtils.isEmpty(editText.getText().toString()) : true;
    }

    protected void auth() {
        String name = loginName.getText().toString();
        // Email is checked before phone, and origin is left unchanged when the name matches
        // neither, so it keeps the value from an earlier send.
        if (isEmail()) {
            authRequester.origin = AuthRequest.Origin.EMAIL;
        } else if (isPhone()) {
            authRequester.origin = AuthRequest.Origin.PHONE;
        }

        // Password and code are copied only when their containers are visible and non-empty.
        // Otherwise the old values on authRequester are sent.
        if (passordInvalid()) {
            authRequester.password = loginPassword.getText().toString();
        }
        authRequester.username = name;

        if (codeInavlide()) {
            authRequester.code = loginCode.getText().toString();
        }
        // The reply comes back through actionCallBack once the proxy is bound.
        authProxy.request(authRequester);
    }

    Action.ActionCallBack actionCallBack = new Action.ActionCallBack<AuthRequest, Object, Action.LoadActionParmeter<AuthRequest, Object,
            Action.DefaultNetActionCallBack<AuthRequest, Object>>>() {

        @Override
        public void onSuccess(AuthRequest commonRequest, Action.LoadActionParmeter<AuthRequest, Object, Action.DefaultNetActionCallBack<AuthRequest, Object>> loadParameter, Object o) {
            // LOGIN and GUEST have no break, so after storing the user they fall through to the
            // same success animation as REGIST, BINDACCOUNT, FINDPASSWORD and MODIFYPASSWORD.
            switch (commonRequest.authType) {
                case LOGIN:
                case GUEST:
                    final UserInfo userInfo = (UserInfo) o;
                    // With a null user the login still counts as a success. Only the stored name,
                    // the current user and the analytics sign-in are skipped.
                    if (userInfo != null) {
                        // Stores the user's phone as the name that onViewCreated prefills next
                        // time.
                        SpUtils.setUsername(getActivity(), userInfo.phone);
                        SpUtils.setCurrentuser(getActivity(), userInfo.id);
                        MobclickAgent.onProfileSignIn(userInfo.id);
                    }
                case REGIST:
                case BINDACCOUNT:
                case FINDPASSWORD:
                case MODIFYPASSWORD:
                    onrequestSuccess(getRequestSuccessText());
                    break;
                // Code requests only show a toast. The button state and the countdown are left as
                // they are.
                case MAILCODE:
                case PHONELOGINCODE:
                    StyleHelper.showToast(getActivity(), getStringRefers(R.string.send_success));
                    break;
                case VARYFICODE:
                    // VARYFICODE skips the animation and calls the hook at once. ModifyPwd runs
                    // its own button animation there.
                    onrequestSuccess();
                default:
                    break;
            }
        }

        @Override
        public void onFailed(AuthRequest commonRequest, Action.LoadActionParmeter loadParameter, ApiException e) {
            // Every failure, including a code request, puts the button into the error state with
            // the exception's display message.
            onrequestError(e.getDisplayMessage());
        }

    };

    /**
     * Main login screen without swipe-back. It hides the code, agreement and hint rows, shows the
     * logo and guest entry, and opens the main screen after success.
     */
    public static class LoginFragment extends AuthFragment {
        @Override
        protected void onrequestSuccess() {
            super.onrequestSuccess();
            Navigator.jumpToMain(getActivity());
            // Passes AuthActivity.class to clearActivities once the main screen has been opened.
            BaseActivity.clearActivities(AuthActivity.class);
        }

        @Override
        protected boolean needSwip() {
            return false;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (getUserVisibleHint()) {
                // The toolbar and status bar are only changed while this page is the visible one.
                hideToolBar();
                processStautsBar();
            }
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            codeRl.setVisibility(View.GONE);
            admintRl.setVisibility(View.GONE);
            hitView.setVisibility(View.GONE);
            logo.setVisibility(View.VISIBLE);
            guestLogin.setVisibility(View.VISIBLE);
            loginName.setHint(getStringRefers(R.string.login_hit_text));
        }

        @Override
        protected void request() {
            // Sets the login type on each send, because a guest login may have left authRequester
            // at GUEST.
            authRequester.authType = AuthRequest.AuthType.LOGIN;
            super.request();
        }
    }

    /**
     * Registration screen. It shows the code and agreement rows, requests a MAILCODE and, after
     * registering, opens the main screen like login does.
     */
    public static class RegistFragment extends AuthFragment {

        @Override
        public void onResume() {
            super.onResume();
            if (getUserVisibleHint()) {
                showToolBar();
            }
            // The title is set on every resume, even when the page is not the visible one.
            setCenterTitle(getStringRefers(R.string.regist_by_phone));
        }

        @Override
        protected String getRequestText() {
            return getStringRefers(R.string.regist);
        }

        @Override
        protected String getRequestSuccessText() {
            return getStringRefers(R.string.regist_success);
        }

        @Override
        protected void onrequestSuccess() {
            super.onrequestSuccess();
            Navigator.jumpToMain(getActivity());
            BaseActivity.clearActivities(AuthActivity.class);
        }

        @Override
        protected void request() {
            authRequester.authType = AuthRequest.AuthType.REGIST;
            super.request();
        }

        @Override
        protected void onrequestCode() {
            super.onrequestCode();
            // Leaves authType at MAILCODE after the code is sent. The next request() sets it back
            // to REGIST.
            authRequester.authType = AuthRequest.AuthType.MAILCODE;
            auth();
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            registbutton.setVisibility(View.GONE);
            findPwdRl.setVisibility(View.GONE);
            fastLogin.setVisibility(View.GONE);
            hitView.setVisibility(View.VISIBLE);
            setHitText(R.string.regist_hint);
        }
    }

    /**
     * Code login screen. Hiding the password container makes the password check always pass, so
     * name plus code are enough to send LOGIN.
     */
    public static class FastLoginFragment extends AuthFragment {
        @Override
        protected void onrequestSuccess() {
            super.onrequestSuccess();
            Navigator.jumpToMain(getActivity());
            BaseActivity.clearActivities(AuthActivity.class);
        }

        @Override
        protected void request() {
            authRequester.authType = AuthRequest.AuthType.LOGIN;
            super.request();
        }

        @Override
        protected void onrequestCode() {
            // The name is checked again here before PHONELOGINCODE is sent, with a toast on
            // failure instead of the button error state.
            if (!nameInvalid()) {
                StyleHelper.showToast(getActivity(), getStringRefers(R.string.login_name_invalid));
            } else {
                super.onrequestCode();
                authRequester.authType = AuthRequest.AuthType.PHONELOGINCODE;
                auth();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (getUserVisibleHint()) {
                showToolBar();
            }
            setCenterTitle(getStringRefers(R.string.fast_login));
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            hitView.setVisibility(View.VISIBLE);
            registbutton.setVisibility(View.GONE);
            findPwdRl.setVisibility(View.GONE);
            fastLogin.setVisibility(View.GONE);
            admintRl.setVisibility(View.GONE);
            // Hides the password row, which is the container the password checks look at.
            fwpdLl.setVisibility(View.GONE);
            setHitText(R.string.fast_lgin_hint);
        }

        @Override
        protected String getRequestText() {
            return getStringRefers(R.string.login);
        }
    }

    /**
     * Password recovery: it sends FINDPASSWORD with name, code and new password, and closes the
     * activity on success.
     */
    public static class FindPassWrodFragment extends AuthFragment {
        @Override
        protected void request() {
            authRequester.authType = AuthRequest.AuthType.FINDPASSWORD;
            super.request();
        }

        @Override
        protected void onrequestSuccess() {
            super.onrequestSuccess();
            if (getActivity() != null) {
                // Checks for a detached fragment because this runs from a delayed runnable that
                // may fire after the activity is gone.
                getActivity().finish();
            }
        }

        @Override
        protected String getRequestText() {
            return getStringRefers(R.string.find_pwd);
        }

        @Override
        protected String getRequestSuccessText() {
            return getStringRefers(R.string.modify_success);
        }

        @Override
        protected void onrequestCode() {
            if (!nameInvalid()) {
                StyleHelper.showToast(getActivity(), getStringRefers(R.string.login_name_invalid));
            } else {
                super.onrequestCode();
                authRequester.authType = AuthRequest.AuthType.MAILCODE;
                auth();
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (getUserVisibleHint()) {
                showToolBar();
            }
            setCenterTitle(getRequestText());
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            hitView.setVisibility(View.GONE);
            registbutton.setVisibility(View.GONE);
            findPwdRl.setVisibility(View.GONE);
            fastLogin.setVisibility(View.GONE);
            admintRl.setVisibility(View.GONE);
            loginName.setHint(getStringRefers(R.string.login_hit_text));
        }
    }

    /**
     * Binds a phone or email to the current user. The isPhone flag only picks the title and the
     * hint text.
     */
    public static class BindAccount extends AuthFragment {
        boolean isPhone;
        private static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";

        /**
         * Writes the flag onto an Intent under ACCOUNT_TYPE. onGetParameters reads it back from
         * the fragment's arguments, so the caller must pass these extras on as the argument
         * bundle.
         */
        public static void setAccountType(Intent intent, boolean isPhone) {
            intent.putExtra(ACCOUNT_TYPE, isPhone);
        }

        public static BindAccount getInstance(Bundle bundle) {
            BindAccount b = new BindAccount();
            b.setArguments(bundle);
            return b;
        }

        @Override
        protected void onGetParameters(Bundle parameters) {
            super.onGetParameters(parameters);
            // A missing key reads as false, so the screen then acts as the email variant.
            isPhone = parameters.getBoolean(ACCOUNT_TYPE);
        }

        @Override
        protected void request() {
            authRequester.authType = AuthRequest.AuthType.BINDACCOUNT;
            // Calls auth() directly. It still goes through the override below, so userId is filled
            // in.
            auth();
        }

        @Override
        protected void auth() {
            // Adds the logged-in user's id to every send, including code requests, before the
            // shared fields are filled.
            authRequester.userId = AppManager.getInstance().getUserInfo(getActivity()).id;
            super.auth();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (getUserVisibleHint()) {
                showToolBar();
            }
            if (isPhone)
                setCenterTitle(getStringRefers(R.string.bind_phone));
            else
                setCenterTitle(getStringRefers(R.string.bind_email));
        }

        @Override
        protected void onrequestCode() {
            if (!nameInvalid()) {
                StyleHelper.showToast(getActivity(), getStringRefers(R.string.login_name_invalid));
            } else {
                // Does not call super, which is the empty base hook, so the sending order is the
                // same as in the other subclasses.
                authRequester.authType = AuthRequest.AuthType.MAILCODE;
                auth();
            }
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            hitView.setVisibility(View.VISIBLE);
            registbutton.setVisibility(View.GONE);
            findPwdRl.setVisibility(View.GONE);
            fastLogin.setVisibility(View.GONE);
            admintRl.setVisibility(View.GONE);
            fwpdLl.setVisibility(View.GONE);
            // Plain text input for the code field, so the keyboard is not limited to digits.
            loginCode.setInputType(InputType.TYPE_CLASS_TEXT);
            if (isPhone) {
                loginName.setHint(getStringRefers(R.string.login_hit_text));
                setHitText(R.string.bind_phone_hint);
            } else {
                loginName.setHint(getStringRefers(R.string.login_hit_text));
                setHitText(R.string.bind_email_hint);
            }
        }

        @Override
        protected void onrequestSuccess() {
            super.onrequestSuccess();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @Override
        protected String getRequestSuccessText() {
            return "绑定成功";
        }

        @Override
        protected String getRequestText() {
            return getStringRefers(R.string.confirm);
        }
    }

    /**
     * Two-step password change. First the code is verified (VARYFICODE) while the code row is
     * visible. Then the code row is swapped for the password row and MODIFYPASSWORD is sent.
     */
    public static class ModifyPwd extends AuthFragment {
        @Override
        protected void request() {
            // Which row is visible decides the step, so this depends on the VARYFICODE success
            // runnable below to hide codeRl.
            if (codeRl.getVisibility() == View.VISIBLE) {
                authRequester.authType = AuthRequest.AuthType.VARYFICODE;
            } else {
                authRequester.authType = AuthRequest.AuthType.MODIFYPASSWORD;
            }
            auth();
        }

        @Override
        protected void onrequestCode() {
            super.onrequestCode();
            authRequester.authType = AuthRequest.AuthType.MAILCODE;
            // Puts the stored phone into the hidden name field so that auth() detects the phone
            // origin and sends it as the username.
            loginName.setText(AppManager.getInstance().getUserInfo(getActivity()).phone);
            auth();
        }

        @Override
        public void onResume() {
            super.onResume();
            setCenterTitle("修改密码");
        }

        @Override
        protected void auth() {
            // Every send, including the code request, carries the current user's id.
            authRequester.userId = AppManager.getInstance().getUserInfo(getActivity()).id;
            super.auth();
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            codeRl.setVisibility(View.VISIBLE);
            registbutton.setVisibility(View.GONE);
            fastLogin.setVisibility(View.GONE);
            admintRl.setVisibility(View.GONE);
            findPwdRl.setVisibility(View.GONE);
            hitIcon.setVisibility(View.GONE);
            fwpdLl.setVisibility(View.GONE);
            loginCode.setHint("验证码");
            // Hides the name row. The user is already known, and the phone is filled in when a
            // code is requested.
            ViewHelper.getView(view, R.id.fragment_auth_login_name_rl).setVisibility(View.GONE);
            loginPassword.setHint("新密码");
            // The stored phone is passed through getStaredPhoneNumber before being shown under the
            // hint text.
            String phone = StringHelper.getStaredPhoneNumber(AppManager.getInstance().getUserInfo(getActivity()).phone);
            String text = getActivity().getResources().getString(R.string.modify_hit);
            // Builds "text\nphone". The first text.length() characters are gray and the rest, the
            // newline and the phone, are dark and 1.75 times larger. For example, with 8
            // characters of text, characters 0 to 7 are gray and 8 to the end hold the large
            // phone.
            SpannableString spStr = new SpannableString(text + "\n" + phone);
            ForegroundColorSpan gray = new ForegroundColorSpan(Color.parseColor("#999999"));
            ForegroundColorSpan black = new ForegroundColorSpan(Color.parseColor("#333333"));
            spStr.setSpan(gray, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spStr.setSpan(black, text.length(), spStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan r = new RelativeSizeSpan(1.75f);
            spStr.setSpan(r, text.length(), spStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // -1 is MATCH_PARENT, so the hint spans the full width and the centered gravity
            // centers it.
            hitText.getLayoutParams().width = -1;
            hitText.setText(spStr);
            hitText.setGravity(Gravity.CENTER);
        }

        @Override
        protected void onrequestSuccess() {
            super.onrequestSuccess();
            // For MODIFYPASSWORD this runs 1 s after the base success animation with empty text.
            // It sets complete again with its own text and closes the activity after a further
            // second.
            if (authRequester.authType == AuthRequest.AuthType.MODIFYPASSWORD) {
                request.setProgress(100);
                request.setText("修改成功");
                request.setIdleText("修改成功");
                request.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        request.setText("修改成功");
                        request.setIdleText("修改成功");
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                }, 1000);

            } else if (authRequester.authType == AuthRequest.AuthType.VARYFICODE) {
                request.setProgress(100);
                request.setText("校验成功");
                request.setIdleText("校验成功");
                request.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        request.setProgress(0);
                        request.setText("确定");
                        request.setIdleText("确定");
                        codeRl.setVisibility(View.GONE);
                        fwpdLl.setVisibility(View.VISIBLE);
                    }
                }, 1000);
            }

        }

        @Override
        protected String getRequestSuccessText() {
            // Empty because the success text is set in onrequestSuccess for each step.
            return "";
        }

        @Override
        protected String getRequestText() {
            return "下一步";
        }
    }

}
