/*
 * Drives the bind flow end to end. A signed-in user opens SettingsActivity's account page and taps
 * the e-mail or phone row. The test then follows the started intent into AuthActivity with
 * LOGIN_TYPE 100004. Codes are requested from the page and read back through backend.lastCode.
 * Results are judged by the latest toast, by the user record fetched from the backend and by
 * UserSession's cached info.
 */
package com.ellevex.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ellevex.app.R;
import com.ellevex.app.bus.UserSession;
import com.ellevex.app.ui.settings.SettingsActivity;
import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.util.SettingsStore;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 8: bind an e-mail or a phone from account security.
 */
public class BindAccountFragmentTest extends AuthTestCase {

    /** Signed in with the user stored, as after a login; opens the bind page of the given row. */
    private Activity openBind(int row) throws Exception {
        signIn();
        CacheManager.getInstance(app).getUserAccountStore().insert(new Gson().fromJson(user(), UserAccount.class));
        Activity security = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.buildAccountPageIntent(app)).setup().get();
        // Robolectric records the started activity instead of launching it, so nextStarted picks
        // up its intent and the test builds the activity itself.
        security.findViewById(row).performClick();
        Intent next = nextStarted();
        assertEquals(100004, next.getIntExtra("LOGIN_TYPE", 0));
        return Robolectric.buildActivity(AuthActivity.class, next).setup().get();
    }

    /**
     * Reads the user straight from the backend with the stored token, independently of the app's
     * caches.
     */
    private JsonObject user() throws Exception {
        return call("GET", "/uc/api/v1/user/" + SettingsStore.getCurrentUser(app) + "/", null).getAsJsonObject("data");
    }

    private static void submitShowsToast(Activity a, String toast) {
        click(a, R.id.submit_button);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindsEmail() throws Exception {
        String email = "bound@example.com";
        Activity a = openBind(R.id.as_label_bind_email);
        sendCode(a, email);
        type(a, R.id.code_input, backend.lastCode(email));
        submitShowsToast(a, "邮箱绑定成功");
        assertTrue(a.isFinishing());
        assertEquals(email, user().get("email").getAsString());
        assertEquals(email, UserSession.getInstance().getUserInfo(app).email);
    }

    @Test
    public void bindsPhoneOnlyWithItsCodeAndWhenFree() throws Exception {
        // A second phone account is registered directly, without signing in as it, so binding its
        // number must be refused.
        String taken = "13522223333";
        call("POST", "/api/v1/user/validemail", "username=" + taken + "&origin=phone");
        call("POST", "/api/v1/user/register", "username=" + taken + "&password=secret1&code=" + backend.lastCode(taken));
        Activity a = openBind(R.id.as_label_bind_phone);
        sendCode(a, taken);
        type(a, R.id.code_input, backend.lastCode(taken));
        // The code is valid for that number, so the refusal has to come from the number already
        // belonging to another account.
        submitShowsToast(a, "绑定失败：该账号已被绑定");

        String phone = "13511112222";
        call("POST", "/api/v1/user/validemail", "username=" + phone + "&origin=phone");
        // The page stays open after the failure, so the same activity is reused with a new number;
        // the code for it was already produced by the validemail call above.
        type(a, R.id.account_input, phone);
        String code = backend.lastCode(phone);
        // Chooses a six-digit code that differs from the real one, 111111 when the backend issued
        // 000000 and 000000 otherwise, so the wrong-code check can never match the real code by
        // chance.
        type(a, R.id.code_input, "000000".equals(code) ? "111111" : "000000");
        submitShowsToast(a, "绑定失败：验证码错误");
        assertFalse(a.isFinishing());
        type(a, R.id.code_input, code);
        submitShowsToast(a, "手机绑定成功");
        // Checks that UserSession's cached info is updated as well, not only the backend.
        assertEquals(phone, UserSession.getInstance().getUserInfo(app).phone);
    }
}
