/*
 * Drives registration end to end through AuthActivity under Robolectric. register() opens the
 * phone-login screen, taps its register link and rebuilds AuthActivity from the intent that link
 * starts, so each test begins on the register form. The tests fill that form with the code the
 * test backend last issued for the account. They then check either the jump to MainActivityV2 with
 * a stored token and session email, or the toast each rejected submit shows.
 */
package com.ellevex.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ellevex.app.R;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.main.MainActivityV2;
import com.ellevex.data.app.cache.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 5: register from the login screen's link, then signed in at once.
 */
public class RegisterFragmentTest extends AuthTestCase {

    /**
     * The started intent must carry LOGIN_TYPE 100001, so a link that starts another mode fails
     * here rather than later in the form steps.
     */
    private Activity register() {
        Activity login = Robolectric.buildActivity(AuthActivity.class, AuthActivity.getPhoneLoginIntent(app)).setup().get();
        click(login, R.id.link_register);
        Intent next = nextStarted();
        assertEquals(100001, next.getIntExtra("LOGIN_TYPE", 0));
        return Robolectric.buildActivity(AuthActivity.class, next).setup().get();
    }

    /**
     * The toast appears after the click returns, so waitFor polls until the latest toast text
     * equals the expected one.
     */
    private static void submitShowsToast(Activity a, String toast) {
        click(a, R.id.submit_button);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registersAndLogsIn() {
        String email = "new.user@example.com";
        Activity a = register();
        sendCode(a, email);
        type(a, R.id.code_input, backend.lastCode(email));
        type(a, R.id.password_input, "secret1");
        click(a, R.id.submit_button);
        assertEquals(MainActivityV2.class.getName(), nextStarted().getComponent().getClassName());
        assertNotNull(CacheManager.getInstance(app).getTokenStore().find(null));
        assertEquals(email, UserSession.getInstance().getUserInfo(app).email);
    }

    @Test
    public void rejectsMissingOrWrongCodeAndTakenAccount() throws Exception {
        String phone = "13612345678";
        Activity a = register();
        sendCode(a, phone);
        type(a, R.id.password_input, "secret1");
        submitShowsToast(a, "验证码不能为空，请输入");
        String code = backend.lastCode(phone);
        // Picks whichever of two fixed codes differs from the issued one, so the wrong-code case
        // holds even if the backend issued 000000.
        type(a, R.id.code_input, "000000".equals(code) ? "111111" : "000000");
        submitShowsToast(a, "注册失败：验证码错误");
        // After a rejected submit the button must be enabled again, or no retry could be sent.
        assertTrue(a.findViewById(R.id.submit_button).isEnabled());

        // Registers the same phone directly through the API with the code issued earlier, then
        // requests a new code, so the form's next submit meets an account that already exists.
        call("POST", "/api/v1/user/register", "username=" + phone + "&password=secret1&code=" + code);
        call("POST", "/api/v1/user/validemail", "username=" + phone + "&origin=phone");
        type(a, R.id.code_input, backend.lastCode(phone));
        submitShowsToast(a, "注册失败：该账号已注册");
    }
}
