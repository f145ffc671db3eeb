/*
 * Exercises the mailbox list and the add-mailbox form, both hosted by ResumeActivity, against
 * scans started through the test's backend calls. A scan is started with startScan and its id is
 * seeded into the local email cache with keepScanning, so the list opened afterwards has a row to
 * show and poll. Tests that rely on polling install the scheduler hook before the activity is
 * built, and the hook is undone after every test. Form tests type into fields found by their hints
 * and read the toast that each submit produces.
 */
package com.ellevex.app.ui.resume.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.entity.EmailEntity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

/**
 * Jobs 37 and 38: the mailboxes being scanned, each row polling its scan, and adding one.
 */
// Tall enough for the whole form, button row included, without scrolling.
@Config(qualifiers = "w360dp-h1280dp")
public class MailboxTest extends AppTestCase {

    /**
     * Clears the IO scheduler override after each test so it cannot leak into later tests that
     * expect real background threads.
     */
    @After
    public void resetHooks() {
        RxJavaHooks.reset();
    }

    /** Runs the rows' 10 s poll on the main looper, whose clock waitFor advances. */
    private static void pollOnMainLooper() {
        // Every io() scheduler asked for after this call becomes the main thread, so it must run
        // before the activity subscribes; rows built earlier keep their original scheduler.
        RxJavaHooks.setOnIOScheduler(s -> AndroidSchedulers.mainThread());
    }

    /**
     * The plain intent opens the mailbox list, which reads its rows from the email cache.
     */
    private Activity mailboxes() {
        return Robolectric.buildActivity(ResumeActivity.class, ResumeActivity.newPlainIntent(app)).setup().get();
    }

    /**
     * With a null argument the email intent opens an empty add-mailbox form.
     */
    private Activity form() {
        return Robolectric.buildActivity(ResumeActivity.class, ResumeActivity.newEmailIntent(app, null)).setup().get();
    }

    /** The list row showing this address, or null. */
    private static View row(Activity a, String address) {
        // Only attached children are searched, so this returns null until the list has laid the
        // row out, which is why callers wrap it in waitFor.
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_email_address);
            if (t != null && address.equals(t.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String status(View row) {
        return ((TextView) row.findViewById(R.id.view_ctrl)).getText().toString();
    }

    /**
     * Fields are told apart only by hint text; the first child whose hint matches gets the text,
     * and an AssertionError is thrown if no child matches.
     */
    private static void type(Activity a, String hint, String text) {
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        for (int i = 0; i < list.getChildCount(); i++) {
            EditText e = list.getChildAt(i).findViewById(R.id.item_edit_item_content);
            if (e != null && hint.equals(String.valueOf(e.getHint()))) {
                e.requestFocus();
                e.setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + hint);
    }

    private static String submit(Activity a) throws InterruptedException {
        // Clicks within 500 ms of the last one are dropped as repeats.
        Thread.sleep(600);
        // Clearing the toasts first means the wait below only ends on a toast raised by this
        // click, not by an earlier submit.
        ShadowToast.reset();
        a.findViewById(R.id.btn_email_import).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private String startScan(String email, String pwd) throws Exception {
        // The password is passed straight through, so the same call can start a scan that
        // completes or one that fails, as the two polling tests do.
        return call("POST", "/uc/api/v1/email/scan", "email=" + email + "&pwd=" + pwd
                + "&host=imap.example.com&port=993&ssl=true").getAsJsonObject("data").get("scan_id").getAsString();
    }

    private void keepScanning(String scanId, String email) {
        // The cached entry is keyed by the server's scan id, so the list's polling and
        // storedStatus both resolve to this same scan.
        CacheManager.getInstance(app).getEmailCache().insert(
                new EmailEntity(scanId, email, "imap.example.com", "993", null, "secret", true, 1, System.currentTimeMillis()));
    }

    private int storedStatus(String scanId) {
        // A bare entity with only its id set serves as the lookup key for find.
        EmailEntity key = new EmailEntity();
        key.setId(scanId);
        return ((EmailEntity) CacheManager.getInstance(app).getEmailCache().find(key)).getStatus();
    }

    @Test
    public void rowsPollTheirScanUntilDone() throws Exception {
        signIn();
        // Installed before startScan and mailboxes(), so the row's polling subscription is created
        // on the main looper.
        pollOnMainLooper();
        String scanId = startScan("hr@example.com", "secret");
        keepScanning(scanId, "hr@example.com");

        Activity a = mailboxes();
        waitFor(() -> row(a, "hr@example.com") != null);
        assertEquals("已经添加1个邮箱", ((TextView) a.findViewById(R.id.email_count_text)).getText().toString());
        assertEquals("同步中", status(row(a, "hr@example.com")));
        assertFalse(row(a, "hr@example.com").findViewById(R.id.view_ctrl).isEnabled());

        // Waits on the cached status first, then on the row's label, because the label only
        // changes after the cache holds the new status.
        waitFor(() -> storedStatus(scanId) == 2);
        waitFor(() -> "同步".equals(status(row(a, "hr@example.com"))));
        assertTrue(row(a, "hr@example.com").findViewById(R.id.view_ctrl).isEnabled());

        a.findViewById(R.id.fab_action).performClick();
        Intent add = nextStarted();
        assertEquals(ResumeActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(100014, add.getIntExtra("ProfileActivity_Type", 0));
    }

    @Test
    public void failedScanStopsPolling() throws Exception {
        signIn();
        pollOnMainLooper();
        String scanId = startScan("hr@example.com", "wrong");
        keepScanning(scanId, "hr@example.com");

        Activity a = mailboxes();
        waitFor(() -> row(a, "hr@example.com") != null && "同步失败".equals(status(row(a, "hr@example.com"))));
        // A scan started with the wrong password ends with status 3 in the cache.
        assertEquals(3, storedStatus(scanId));
        RecyclerView list = a.findViewById(R.id.recyclerView2);
        EmailImportDelegate.EmailViewHolder holder =
                (EmailImportDelegate.EmailViewHolder) list.getChildViewHolder(row(a, "hr@example.com"));
        // A null subscription on the row's holder shows that polling was stopped rather than left
        // running.
        assertNull(holder.syncSubscription);
    }

    @Test
    public void addedMailboxIsScannedAndListed() throws Exception {
        signIn();
        Activity a = form();
        type(a, "请输入邮箱地址", "boss@example.com");
        type(a, "请输入邮箱密码", "secret");

        // A successful submit both shows the toast and closes the form.
        assertEquals("成功", submit(a));
        assertTrue(a.isFinishing());
        // findAll(null) returns every cached mailbox, so exactly one entry proves the form stored
        // a single row.
        List<EmailEntity> stored = CacheManager.getInstance(app).getEmailCache().findAll(null);
        assertEquals(1, stored.size());
        assertEquals("boss@example.com", stored.get(0).getEmail());
        // Kept under the stand-in's scan id.
        assertEquals("boss@example.com", call("GET", "/uc/api/v1/email/scan/" + stored.get(0).getId(), null)
                .getAsJsonObject("data").get("email").getAsString());

        // A freshly built list must pick the new mailbox up from the cache.
        Activity list = mailboxes();
        waitFor(() -> row(list, "boss@example.com") != null);
    }

    @Test
    public void formChecksAddressAndPassword() throws Exception {
        // Submitting repeatedly checks the rules in order: empty address, then malformed address,
        // then empty password.
        signIn();
        Activity a = form();
        assertEquals("邮箱不能为空", submit(a));
        type(a, "请输入邮箱地址", "boss.example.com");
        assertEquals("邮箱不合法", submit(a));
        type(a, "请输入邮箱地址", "boss@example.com");
        assertEquals("密码不能为空", submit(a));
        // No failed submit may write anything to the cache.
        assertTrue(CacheManager.getInstance(app).getEmailCache().findAll(null).isEmpty());
    }
}
