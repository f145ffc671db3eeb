/*
 * Tests AuthActivity's phone-login page: password login, SMS-code login after switching mode, and
 * the validation and server errors along the way. Accounts are registered directly on the backend
 * while the app stays signed out. A login counts as successful when MainActivityV2 starts, a token
 * is in the store and UserSession holds the phone. A failure is judged by the exact toast text and
 * by the submit button being enabled again.
 */
package com.ellevex.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.ellevex.app.R;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.main.MainActivityV2;
import com.ellevex.data.app.cache.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 3 and 4: the login screen the start routes to, in password and in SMS-code mode.
 */
public class LoginFragmentTest extends AuthTestCase {

    /**
     * Counts accounts across tests, giving 13800000001, 13800000002 and so on, which never collide
     * with signIn's numbers starting with 139.
     */
    private static int accounts;

    /** A registered account on the stand-in; the app stays signed out. */
    private String account() throws Exception {
        String phone = String.format("138%08d", ++accounts);
        call("POST", "/api/v1/user/validemail", "username=" + phone + "&origin=phone");
        call("POST", "/api/v1/user/register", "username=" + phone + "&password=secret1&code=" + backend.lastCode(phone));
        return phone;
    }

    private Activity login() {
        return Robolectric.buildActivity(AuthActivity.class, AuthActivity.getPhoneLoginIntent(app)).setup().get();
    }

    private static void submitShowsToast(Activity a, String toast) {
        click(a, R.id.submit_button);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // After a failed submit the button must be enabled again, so the page does not stay
        // locked.
        assertTrue(a.findViewById(R.id.submit_button).isEnabled());
    }

    private void assertSignedIn(String phone) {
        // nextStarted removes the intent it returns from the queue, so this checks the first
        // activity started after the click.
        assertEquals(MainActivityV2.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(CacheManager.getInstance(app).getTokenStore().find(null));
        assertEquals(phone, UserSession.getInstance().getUserInfo(app).phone);
    }

    @Test
    public void logsInWithPassword() throws Exception {
        String phone = account();
        Activity a = login();
        type(a, R.id.account_input, phone);
        type(a, R.id.password_input, "secret1");
        click(a, R.id.submit_button);
        assertSignedIn(phone);
    }

    @Test
    public void logsInWithSmsCode() throws Exception {
        String phone = account();
        Activity a = login();
        // Switches to code mode; from here the code is typed into password_input, which the page
        // reuses for it.
        click(a, R.id.change_login_mode);
        TextView send = a.findViewById(R.id.send_auth_code_button);
        type(a, R.id.account_input, phone);
        click(a, R.id.send_auth_code_button);
        // The backend holds a code once the request has arrived; by then the send button must be
        // disabled and show its countdown label.
        waitFor(() -> backend.lastCode(phone) != null);
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString().startsWith("重新获取("));

        // Uses the same trick as elsewhere to get a code that is certain to be wrong: 111111 when
        // the real code is 000000, otherwise 000000.
        type(a, R.id.password_input, "000000".equals(backend.lastCode(phone)) ? "111111" : "000000");
        submitShowsToast(a, "登录失败：验证码错误");
        type(a, R.id.password_input, backend.lastCode(phone));
        click(a, R.id.submit_button);
        assertSignedIn(phone);
    }

    @Test
    public void rejectsBadInput() throws Exception {
        String phone = account();
        Activity a = login();
        // Each step changes one input and expects a new toast, in this order: nothing typed, an
        // account that is not a phone number, no password, a 5-character password, a wrong
        // password, and finally an unregistered number.
        submitShowsToast(a, "账号不能为空，请输入");
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        type(a, R.id.account_input, "no-account");
        submitShowsToast(a, "账号格式不正确，请重新输入");
        type(a, R.id.account_input, phone);
        submitShowsToast(a, "密码不能为空，请输入");
        type(a, R.id.password_input, "12345");
        submitShowsToast(a, "密码长度不能小于6位");
        type(a, R.id.password_input, "secret2");
        submitShowsToast(a, "登录失败：密码错误");
        type(a, R.id.account_input, "13799999999");
        submitShowsToast(a, "登录失败：该账号未注册");
        // None of the failed attempts may leave a token stored.
        assertNull(CacheManager.getInstance(app).getTokenStore().find(null));
    }
}
