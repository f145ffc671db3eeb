/*
 * Follows both password-reset paths through AuthActivity's pages. Each path goes through a code
 * page, then the new-password page (100005), then the result page (100006). The code page is
 * 100002 when reached from the login screen and 100003 when reached from account security. The
 * test builds each page from the intent the previous page started, and open checks its LOGIN_TYPE
 * first. setNewPassword finishes either path and proves the change by logging in with the new
 * password directly. The last test checks that a missing or wrong code is refused on the code
 * page, and that a wrong code is refused on the new-password page.
 */
package com.ellevex.app.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ellevex.app.R;
import com.ellevex.app.ui.settings.SettingsActivity;
import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.util.SettingsStore;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 6 and 7: forgot password from the login screen, change password from account security;
 * both end on the new-password page and the result page that closes itself.
 */
public class PasswordResetTest extends AuthTestCase {

    private Activity open(Intent intent, int loginType) {
        // Fails early when the flow started a different page than the one expected.
        assertEquals(loginType, intent.getIntExtra("LOGIN_TYPE", 0));
        return Robolectric.buildActivity(AuthActivity.class, intent).setup().get();
    }

    private static void submitShowsToast(Activity a, String toast) {
        click(a, R.id.submit_button);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Unlike AuthTestCase.sendCode, this types no account, so the account must already be on the
     * page.
     */
    private static void sendCode(Activity a) {
        click(a, R.id.send_auth_code_button);
        waitFor(() -> "验证码已成功发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Code page done: new password typed, result page shown until its countdown closes it. */
    private void setNewPassword(Activity codePage, String username, boolean findPswPage) throws Exception {
        type(codePage, R.id.code_input, backend.lastCode(username));
        click(codePage, R.id.submit_button);
        Activity pswPage = open(nextStarted(), 100005);
        // The code page closes once the new-password page opens; waitFor allows for that to happen
        // after the start.
        waitFor(codePage::isFinishing);
        type(pswPage, R.id.password_input, "newpass1");
        click(pswPage, R.id.submit_button);
        Activity result = open(nextStarted(), 100006);
        // The new-password page must already be finishing by the time the result page starts.
        assertTrue(pswPage.isFinishing());
        // The countdown text ends differently on the two paths, which is how findPswPage is
        // checked.
        assertTrue(((TextView) result.findViewById(R.id.countdownText)).getText().toString()
                .endsWith(findPswPage ? "跳转到登录" : "返回上一页面"));
        waitFor(result::isFinishing);
        // Code 0 from a direct login shows that the backend now accepts the new password.
        assertEquals(0, call("POST", "/api/v1/user/login", "username=" + username + "&password=newpass1")
                .get("code").getAsInt());
    }

    @Test
    public void resetsForgottenPassword() throws Exception {
        String phone = signIn();
        // Deleting the token signs the app out while the account still exists, so the login page
        // is usable.
        CacheManager.getInstance(app).getTokenStore().delete(null);
        Activity login = open(AuthActivity.getPhoneLoginIntent(app), 100000);
        // Here agreement_link is the view that leads to the forgot-password code page, as the
        // 100002 check below confirms.
        click(login, R.id.agreement_link);
        Activity verify = open(nextStarted(), 100002);
        type(verify, R.id.account_input, phone);
        sendCode(verify);
        setNewPassword(verify, phone, true);
    }

    @Test
    public void changesPasswordWhenSignedIn() throws Exception {
        String phone = signIn();
        String id = SettingsStore.getCurrentUser(app);
        UserAccount account = new Gson().fromJson(call("GET", "/uc/api/v1/user/" + id + "/", null).get("data"), UserAccount.class);
        // Stored before the account page opens; the masked phone checked below is expected to come
        // from this account.
        CacheManager.getInstance(app).getUserAccountStore().insert(account);
        Activity security = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.buildAccountPageIntent(app)).setup().get();
        click(security, R.id.as_label_change_password);
        Activity codePage = open(nextStarted(), 100003);
        // Expects the first three and last four digits with four stars between them: 13900000001
        // shows as 139****0001.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) codePage.findViewById(R.id.tv_phone_number)).getText().toString());
        sendCode(codePage);
        setNewPassword(codePage, phone, false);

        // An e-mail-only account opens the page too, which has no phone to send a code to.
        account.phone = null;
        CacheManager.getInstance(app).getUserAccountStore().insert(account);
        click(security, R.id.as_label_change_password);
        click(open(nextStarted(), 100003), R.id.send_auth_code_button);
        waitFor(() -> "账号不能为空，请输入".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rejectsMissingOrWrongCode() throws Exception {
        String phone = signIn();
        Activity verify = open(AuthActivity.getForgotPasswordIntent(app), 100002);
        type(verify, R.id.account_input, phone);
        sendCode(verify);
        submitShowsToast(verify, "验证码不能为空，请输入");
        // Uses the same differing-code choice as elsewhere, so this code is certain to be wrong.
        String wrong = "000000".equals(backend.lastCode(phone)) ? "111111" : "000000";
        type(verify, R.id.code_input, wrong);
        submitShowsToast(verify, "校验失败：验证码错误");
        assertFalse(verify.isFinishing());

        // The new-password page sends the code again, and the server checks it there too.
        Activity pswPage = open(AuthActivity.getAuthCodeIntent(app, phone, wrong, true), 100005);
        type(pswPage, R.id.password_input, "newpass1");
        submitShowsToast(pswPage, "密码重置失败：验证码错误");
        assertFalse(pswPage.isFinishing());
    }
}
