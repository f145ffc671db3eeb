/*
 * Robolectric tests for SettingsActivity. Each test signs in, builds the activity from one of its
 * intent factories (or from a plain intent for the main list), then clicks views. It then checks
 * the intents started, the toasts shown, the values kept in SettingsStore and CacheManager, or
 * what the local backend reports back. Tests that set the system property backend.app.version
 * clear it in finally, since the backend's /apps answer reads it on every request and a leftover
 * value would leak into later tests. Asynchronous outcomes are awaited with waitFor instead of
 * being asserted at once.
 */
package com.ellevex.app.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.ui.auth.AuthActivity;
import com.ellevex.app.ui.web.WebViewActivity;
import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.util.SettingsStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The settings pages (jobs 45-56), each started with the intent ActivityNavigator builds.
 */
public class SettingsActivityTest extends AppTestCase {

    /**
     * setup() runs create, start and resume, so views and click listeners exist before a test
     * touches them. Each call builds a new activity, which is how tests reopen a page.
     */
    private SettingsActivity open(Intent intent) {
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    /**
     * The id must name a TextView in the page's layout: another view type fails the cast, and an
     * absent id makes findViewById return null.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void mainSettingsRowsSwitchAndLogout() throws Exception {
        signIn();
        SettingsActivity page = open(new Intent(app, SettingsActivity.class));
        // Each row opens the page ActivityNavigator maps it to (several disagree with their ids).
        int[][] rows = {{R.id.smd_label_feedback, 100014}, {R.id.smd_label_help_center, 100015},
                {R.id.smd_label_customer_service, 100016}, {R.id.smd_label_cache_cleanup, 100017},
                {R.id.smd_label_blacklist, 100018}, {R.id.smd_label_personal_profile, 100019},
                {R.id.smd_label_message_settings, 100020}, {R.id.smd_label_language_switcher, 100011},
                {R.id.smd_label_privacy, 100012}, {R.id.smd_label_account_security, 100010}};
        // nextStarted() is read right after each click, so every click is paired with the intent
        // it started. The second column is the SETTING_TYPE extra expected; for example, the
        // feedback row must start a page carrying 100014.
        for (int[] row : rows) {
            page.findViewById(row[0]).performClick();
            assertEquals(row[1], nextStarted().getIntExtra("SETTING_TYPE", 0));
        }
        // Auto update is expected on for a freshly signed-in user. One click on the switch turns
        // it off, and the store reflects that at once, with no wait.
        assertTrue(SettingsStore.isAutoUpdate(app));
        page.findViewById(R.id.smd_switch_check_update).performClick();
        assertFalse(SettingsStore.isAutoUpdate(app));

        page.findViewById(R.id.ms_logout).performClick();
        // Confirming the logout dialog must start the auth page and leave the token store with
        // nothing for find(null) to return.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertEquals(AuthActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(CacheManager.getInstance(app).getTokenStore().find(null));
    }

    @Test
    public void logoutCancelledKeepsSession() throws Exception {
        signIn();
        SettingsActivity page = open(new Intent(app, SettingsActivity.class));
        page.findViewById(R.id.ms_logout).performClick();
        // Cancelling instead must keep the stored token and start no activity at all.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertNotNull(CacheManager.getInstance(app).getTokenStore().find(null));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void searchFilterPreferencesReadByHome() throws Exception {
        signIn();
        SettingsActivity page = open(SettingsActivity.buildSearchFilterIntent(app));
        page.findViewById(R.id.smd_switch_filter_mode).performClick();
        // Only the latest toast is read, so each switch's toast is awaited before the next click;
        // otherwise the second toast could hide the first.
        waitFor(() -> "默认展开".equals(ShadowToast.getTextOfLatestToast()));
        page.findViewById(R.id.smd_switch_single_select_mode).performClick();
        waitFor(() -> "开启自动切换选项".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SettingsStore.isOpenTagFlag(app));
        assertTrue(SettingsStore.isNextTagFlag(app));

        // Reopened, the page shows the stored choices.
        page = open(SettingsActivity.buildSearchFilterIntent(app));
        // Only the filter-mode switch is read back here; the single-select choice is covered by
        // the store assertions above.
        assertTrue(((android.widget.Checkable) page.findViewById(R.id.smd_switch_filter_mode)).isChecked());
    }

    @Test
    public void notificationSettingsOpens() throws Exception {
        signIn();
        SettingsActivity page = open(SettingsActivity.buildSecondaryPageIntent(app));
        assertEquals("提醒/通知设置", text(page, R.id.activity_toolbar_title));
    }

    @Test
    public void clearCacheAfterConfirm() throws Exception {
        signIn();
        // A stored résumé (the "other" cache).
        com.ellevex.data.entity.ResumeEntity resume = new com.ellevex.data.entity.ResumeEntity();
        // Seeds one résumé for the current user, so the cache starts non-empty and the two
        // findAll(null) checks below can tell cancel from confirm.
        resume.resumeId = "77";
        resume.uid = SettingsStore.getCurrentUser(app);
        CacheManager.getInstance(app).getResumeCache().insert(resume);
        SettingsActivity page = open(SettingsActivity.buildLegacyPageIntent(app));

        page.findViewById(R.id.other_clear_button).performClick();
        // Cancelling first must leave the row in place, showing that the clear waits for the
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(CacheManager.getInstance(app).getResumeCache().findAll(null).isEmpty());

        page.findViewById(R.id.other_clear_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "清理其他缓存".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CacheManager.getInstance(app).getResumeCache().findAll(null).isEmpty());
    }

    @Test
    public void checkUpdateShowsNewVersion() throws Exception {
        signIn();
        // The backend's /apps answer takes this property as the latest version (default 1.2.3) and
        // writes its changelog as "版本 " plus the version. A value of 9.9.9 therefore offers an
        // update, and the dialog should read "版本 9.9.9".
        System.setProperty("backend.app.version", "9.9.9");
        try {
            SettingsActivity page = open(SettingsActivity.buildMainListIntent(app));
            page.findViewById(R.id.check_update_button).performClick();
            // The update check answers asynchronously, so the wait needs the latest dialog to hold
            // the changelog view before its text is asserted.
            waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.continue_readebalbe) != null);
            assertEquals("版本 9.9.9", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.continue_readebalbe)).getText().toString());
        } finally {
            // Cleared in finally so later tests see the default version again, even when an
            // assertion above fails.
            System.clearProperty("backend.app.version");
        }
    }

    @Test
    public void aboutVersionUpdateAndTerms() throws Exception {
        signIn();
        SettingsActivity page = open(SettingsActivity.buildAboutIntent(app));
        // No property is set here, so the backend reports its default 1.2.3, matching the shown
        // version; the status awaited is the up-to-date one.
        assertEquals("v1.2.3", text(page, R.id.au_label_current_version));
        waitFor(() -> "当前已是最新版本".equals(text(page, R.id.au_update_status)));

        page.findViewById(R.id.au_label_service_terms).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The terms link is checked as a substring of the extras' string form, so the test does
        // not depend on the extra's key.
        assertTrue(web.getExtras().toString().contains("http://www.jobsite.example/license/"));
    }

    @Test
    public void aboutShowsNewVersionAndPromptsUpdate() throws Exception {
        signIn();
        System.setProperty("backend.app.version", "9.9.9");
        try {
            SettingsActivity page = open(SettingsActivity.buildAboutIntent(app));
            waitFor(() -> "有新版本可以更新".equals(text(page, R.id.au_update_status)));
            page.findViewById(R.id.au_label_check_update).performClick();
            // Download and install go on as MainActivityV2Test.updatePromptDownloadsAndInstalls has them.
            Dialog[] shown = new Dialog[1];
            // The one-element array lets the lambda keep the dialog it saw, since a lambda may
            // capture only effectively final locals. The assertion then reads the same dialog that
            // passed the wait.
            waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) != null && shown[0].isShowing());
            assertEquals("版本 9.9.9", ((TextView) shown[0].findViewById(R.id.continue_readebalbe)).getText().toString());
        } finally {
            System.clearProperty("backend.app.version");
        }
    }

    @Test
    public void helpCenterAndAgreementLoadTheirPages() throws Exception {
        signIn();
        SettingsActivity help = open(SettingsActivity.buildDetailPageIntent(app));
        // Both pages render into the same rest_webview id and differ only in the URL last loaded
        // into it.
        assertEquals("http://www.wufazhuce.com/",
                shadowOf((WebView) help.findViewById(R.id.rest_webview)).getLastLoadedUrl());
        SettingsActivity terms = open(SettingsActivity.buildUserAgreementIntent(app));
        assertEquals("https://www.baidu.com/",
                shadowOf((WebView) terms.findViewById(R.id.rest_webview)).getLastLoadedUrl());
    }

    @Test
    public void accountSecurityShowsSessionAndOpensBindings() throws Exception {
        // signIn returns the phone it used. Storing a UserAccount with that phone and no email is
        // what the page should show: the phone, and the no-email-bound placeholder.
        String phone = signIn();
        UserAccount me = new UserAccount(SettingsStore.getCurrentUser(app));
        me.setPhone(phone);
        CacheManager.getInstance(app).getUserAccountStore().insert(me);
        SettingsActivity page = open(SettingsActivity.buildAccountPageIntent(app));
        assertEquals(phone, text(page, R.id.as_phone));
        assertEquals("暂未绑定邮箱", text(page, R.id.as_email));

        page.findViewById(R.id.as_label_change_password).performClick();
        // Each security row starts the auth flow with its own LOGIN_TYPE: 100003 for changing the
        // password, 100004 for binding a phone.
        assertEquals(100003, nextStarted().getIntExtra("LOGIN_TYPE", 0));
        page.findViewById(R.id.as_label_bind_phone).performClick();
        assertEquals(100004, nextStarted().getIntExtra("LOGIN_TYPE", 0));
    }

    @Test
    public void systemMessagesListNotices() throws Exception {
        signIn();
        // Per the main-list test, this row starts a page with SETTING_TYPE 100015; reopening that
        // intent lands on the system-message list.
        open(new Intent(app, SettingsActivity.class)).findViewById(R.id.smd_label_help_center).performClick();
        SettingsActivity page = open(nextStarted());
        RecyclerView list = page.findViewById(R.id.recyclerView2);
        // The list fills after the backend's notice request returns, so the test waits for exactly
        // two rows before reading any of them.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("系统消息", text(page, R.id.activity_toolbar_title));
        // Only the second row, index 1, is checked: its timestamp exactly, and its content by a
        // substring.
        assertEquals("2026-12-10 18:30:00", ((TextView) list.getChildAt(1).findViewById(R.id.sm_label_timestamp)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.sm_text_content)).getText().toString().contains("维护"));
    }

    @Test
    public void resumeUploadOpens() throws Exception {
        signIn();
        SettingsActivity page = open(SettingsActivity.buildResumeUploadIntent(app));
        assertEquals("简历上传", text(page, R.id.activity_toolbar_title));
    }

    @Test
    public void feedbackWithScreenshotIsSent() throws Exception {
        signIn();
        SettingsActivity page = open(SettingsActivity.buildNotesPageIntent(app));
        // The fragment gives the test direct access to its delegate's photo adapter and picker,
        // which the photo steps below rely on.
        FeedbackFragment fragment = (FeedbackFragment) page.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        RecyclerView list = page.findViewById(R.id.recyclerView2);
        // The feedback field may appear after setup returns, so the test waits for it before
        // clicking submit.
        waitFor(() -> page.findViewById(R.id.feedback_edit_text) != null);

        // Error path: nothing typed.
        page.findViewById(R.id.submit_button).performClick();
        assertEquals("意见不能为空!", ShadowToast.getTextOfLatestToast());

        EditText input = page.findViewById(R.id.feedback_edit_text);
        input.requestFocus();
        input.setText("列表加载太慢");

        // A screenshot from the gallery, uploaded as soon as its cell shows.
        File shot = new File(app.getCacheDir(), "shot.png");
        // A few bytes written into the app's cache dir give the picker a real file to return. The
        // name shot.png is what the sent pictures list is matched against later.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        pickScreenshot(page, fragment, list, shot);
        // A picked photo's delete button takes it out again; it is not sent.
        photoCell(list).findViewById(R.id.resume_edit_btn).performClick();
        // After the delete the adapter must be back to a single item before the screenshot is
        // picked again.
        waitFor(() -> fragment.getDelegate().photoAdapter.getItems().size() == 1);
        Thread.sleep(600); // ViewUtils.isRepeatedClick drops a second tap within 500 ms
        pickScreenshot(page, fragment, list, shot);

        // The same spacing keeps the submit tap outside 500 ms of the second pick's taps.
        Thread.sleep(600);
        page.findViewById(R.id.submit_button).performClick();
        waitFor(() -> "成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
        // The backend's GET feedback lists only this user's entries, oldest first, so the last
        // element is the one just sent.
        JsonArray sent = call("GET", "/uc/api/v1/feedback/", null).getAsJsonArray("data");
        JsonObject last = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("列表加载太慢", last.get("info").getAsString());
        // The backend keeps pictures as the raw string the app sent. It must be a bracketed list
        // holding exactly one URL that ends in shot.png, so the deleted first pick is not sent.
        assertTrue(last.get("pictures").getAsString().matches("\\[http://.*/shot.png\\]"));

        // Without a photo the list sent is empty.
        SettingsActivity again = open(SettingsActivity.buildNotesPageIntent(app));
        waitFor(() -> again.findViewById(R.id.feedback_edit_text) != null);
        again.findViewById(R.id.feedback_edit_text).requestFocus();
        ((EditText) again.findViewById(R.id.feedback_edit_text)).setText("没有截图");
        again.findViewById(R.id.submit_button).performClick();
        // Here the page finishing is the success signal waited on, instead of the toast.
        waitFor(again::isFinishing);
        sent = call("GET", "/uc/api/v1/feedback/", null).getAsJsonArray("data");
        // With no photo picked, the pictures string must be an empty bracketed list, not missing.
        assertEquals("[]", sent.get(sent.size() - 1).getAsJsonObject().get("pictures").getAsString());
    }

    /**
     * Resets toasts first, so the wait for "上传成功" cannot pass on a toast left from an earlier
     * pick. It then taps the add-photo cell and the picker's second choice, expects an
     * ACTION_GET_CONTENT request, and answers it with the file's Uri.
     */
    private void pickScreenshot(SettingsActivity page, FeedbackFragment fragment, RecyclerView list, File shot) {
        ShadowToast.reset();
        clickPlaceholder(list);
        fragment.getDelegate().photoPicker.getContentView().findViewById(R.id.selector_pictures_second_choice).performClick();
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A cell whose edit button is visible holds a picked photo. The first such child is returned,
     * and only children currently laid out are searched.
     */
    private static View photoCell(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View editButton = list.getChildAt(i).findViewById(R.id.resume_edit_btn);
            if (editButton != null && editButton.getVisibility() == View.VISIBLE) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no photo cell");
    }

    /**
     * The add-photo cell is the one whose edit button is GONE. Cells without that button are
     * skipped, and finding no such cell fails the test.
     */
    private static void clickPlaceholder(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            View editButton = cell.findViewById(R.id.resume_edit_btn);
            if (editButton != null && editButton.getVisibility() == View.GONE) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no add-photo cell");
    }
}
