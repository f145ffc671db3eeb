/*
 * Drives the résumé detail screen under Robolectric against a test backend reached through call().
 * Each test signs in, creates its data with backend calls, opens ResumeActivity and taps views. It
 * then checks both the screen and the backend state, reading the latter back with call(). Helpers
 * open the screen and wait for the detail fragment's model, find views and list rows, and read the
 * star flag and remark list. Repeated taps on one view are spaced by sleeps over 500 ms, because
 * taps closer than that are dropped as repeats by wall clock.
 */
package com.ellevex.app.ui.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.bus.ApiRepositories;
import com.ellevex.app.widget.RemarkDialogFragment;
import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.event.ResumeChangeEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The résumé detail (ResumeActivity code 100003) against the backend stand-in: each job from the
 * detail screen, and the branches it rests on.
 */
public class ResumeDetailTest extends AppTestCase {

    /**
     * Posts the form-encoded body and returns the new résumé's id from data.id; tests pass this id
     * both to open() and to the backend queries.
     */
    private String createResume(String form) throws Exception {
        return call("POST", "/sr/api/v1/resume/", form).getAsJsonObject("data").get("id").getAsString();
    }

    /**
     * Reads the résumé as the backend holds it, so stared() sees the server's star flag rather
     * than what the screen shows.
     */
    private JsonObject resume(String id) throws Exception {
        return call("GET", "/sr/api/v1/resume/" + id + "/", null).getAsJsonObject("data");
    }

    /** Opens the detail the way ActivityNavigator.openResumeById does, and waits for it to load. */
    private ResumeActivity open(String id) {
        // setup() runs the activity through create, start and resume, but the detail loads
        // asynchronously, so the test must wait before tapping anything.
        ResumeActivity a = Robolectric.buildActivity(ResumeActivity.class, ResumeActivity.newIdIntent(app, id))
                .setup().get();
        // The model being set is the sign that the fetch finished and the screen has data to act
        // on.
        waitFor(() -> detail(a).resumeModel != null);
        return a;
    }

    /**
     * The detail fragment is added with its class name as tag; before it is added this returns
     * null.
     */
    private static ResumeDetailFragment detail(ResumeActivity a) {
        return (ResumeDetailFragment) a.getSupportFragmentManager()
                .findFragmentByTag(ResumeDetailFragment.class.getName());
    }

    /**
     * The content root holds the fragment views too, so lookups from here reach every button of
     * the detail.
     */
    private static View content(ResumeActivity a) {
        return a.findViewById(android.R.id.content);
    }

    /**
     * performClick runs the listener at once; a missing id gives a NullPointerException rather
     * than a failed assertion.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    @Test
    public void viewsResumeCachesItAndReloadsOnChange() throws Exception {
        signIn();
        String id = createResume("chinesename=张三&mobile=13912345678&currentorg=Acme&currentjobtitle=工程师");
        ResumeActivity a = open(id);
        // The subtitle joins job title and organisation as "title | org", so both form values must
        // arrive from the backend.
        waitFor(() -> shows(content(a), "张三") && shows(content(a), "工程师 | Acme"));
        // The viewed résumé is kept in the local cache that the footprint tab reads.
        assertTrue(CacheManager.getInstance(app).getResumeCache().findAll(null).stream()
                .anyMatch(r -> id.equals(r.resumeId)));

        // The remark is added directly on the backend, behind the open screen's back.
        call("POST", "/sr/api/v1/resume/info/", "resume=" + id + "&type=0&description=电话已约");
        // Without an event the screen keeps its loaded data, so the new remark is not shown yet.
        assertFalse(shows(content(a), "电话已约"));
        // Posting ResumeChangeEvent on the app's bus is what makes the detail fetch again.
        ApiRepositories.getEventBus().post(new ResumeChangeEvent());
        waitFor(() -> shows(content(a), "电话已约"));
    }

    /**
     * Turns checked failures into AssertionError so callers need no throws clause, as in the
     * waitFor conditions.
     */
    private boolean stared(String id) {
        try {
            return resume(id).get("stared").getAsBoolean();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lists the résumé's remarks from data.results; the reminder test reads the later of two
     * remarks at index 0, so the backend lists newest first.
     */
    private JsonArray remarks(String id) {
        try {
            return call("GET", "/sr/api/v1/resume/info/?resume=" + id, null).getAsJsonObject("data")
                    .getAsJsonArray("results");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The row of the detail list that shows this text. */
    private static View row(ResumeActivity a, String text) {
        // Only rows attached to the RecyclerView exist as children, so each position is scrolled
        // into view before searching.
        android.support.v7.widget.RecyclerView rv = detail(a).getDelegate().getRecyclerView();
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            // Idling the main looper lets the scroll and binding run, so the row at p is laid out
            // before children are checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int i = 0; i < rv.getChildCount(); i++) {
                // Checks every attached child, since a scroll can show several rows; the first
                // that shows the text is returned.
                if (shows(rv.getChildAt(i), text)) {
                    return rv.getChildAt(i);
                }
            }
        }
        // Fails with the missing text as message when no position ever showed it.
        throw new AssertionError(text);
    }

    @Test
    public void starsAndUnstars() throws Exception {
        signIn();
        String id = createResume("chinesename=王五");
        ResumeActivity a = open(id);
        // The first tap stars; the wait polls the backend until the flag turns true.
        click(content(a), R.id.collectBtn);
        waitFor(() -> stared(id));
        // Taps on one view less than 500 ms apart (wall clock) count as one.
        Thread.sleep(600);
        // The second tap on the same button unstars, only counted because of the 600 ms pause.
        click(content(a), R.id.collectBtn);
        waitFor(() -> !stared(id));
    }

    @Test
    public void opensAttachmentOrSaysThereIsNone() throws Exception {
        signIn();
        String id = createResume("chinesename=赵六");
        ResumeActivity a = open(id);
        // A résumé typed in by hand has no attachment, so the button only shows a toast.
        click(content(a), R.id.chatBtn);
        waitFor(() -> "该简历没有附件".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started, so the queue of started activities is empty.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        // A résumé made from an uploaded file (the app opened with it) shows that file in the web view.
        java.io.File file = java.io.File.createTempFile("resume", ".txt");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), "姓名：李雷\n".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Opening the splash screen with a file URI turns the file into a résumé and starts its
        // detail.
        Robolectric.buildActivity(com.ellevex.app.ui.main.SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.fromFile(file))).setup();
        // nextStarted() takes the intent the splash screen started, so the detail opened here is
        // the one for the file.
        ResumeActivity b = Robolectric.buildActivity(ResumeActivity.class, nextStarted()).setup().get();
        waitFor(() -> detail(b).resumeModel != null);
        Thread.sleep(600); // ViewUtils.isRepeatedClick drops a second tap within 500 ms
        click(content(b), R.id.chatBtn);
        Intent web = nextStarted();
        assertEquals(com.ellevex.app.ui.web.WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web title is the name read from the file's text, "李雷".
        assertEquals("李雷", web.getStringExtra("key_web_title"));
        // The URL passed to the web view serves the file's bytes unchanged.
        try (java.io.InputStream in = new java.net.URL(web.getStringExtra("key_web_url")).openStream()) {
            assertEquals("姓名：李雷\n", new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    @Test
    public void addsRemarkAndReminder() throws Exception {
        signIn();
        String id = createResume("chinesename=钱七");
        ResumeActivity a = open(id);

        RemarkDialogFragment dialog = openRemarkDialog(a);
        // Submitting with no text is refused with a toast and saves nothing.
        click(dialog.getView(), R.id.tv_submit);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.getView().findViewById(R.id.edit_remark)).setText("已电话沟通");
        click(dialog.getView(), R.id.tv_submit);
        // Success means both a saved remark and the dialog removed from its fragment manager.
        waitFor(() -> remarks(id).size() == 1 && !dialog.isAdded());
        // Type 0 marks a plain remark, and no alarm is scheduled for it.
        assertEquals(0, remarks(id).get(0).getAsJsonObject().get("type").getAsInt());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

        // A reminder: the switch opens the date picker, then the time picker; saved with type 1
        // and a local notification at that time.
        RemarkDialogFragment reminder = openRemarkDialog(a);
        ((TextView) reminder.getView().findViewById(R.id.edit_remark)).setText("周五面试");
        ((android.widget.CompoundButton) reminder.getView().findViewById(R.id.switch_reminder)).setChecked(true);
        // A date two days ahead keeps the reminder time in the future.
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.add(java.util.Calendar.DAY_OF_MONTH, 2);
        // The picker callbacks are called directly, in the order the switch shows the pickers:
        // date first, then time.
        reminder.onDateSet(null, next.get(java.util.Calendar.YEAR), next.get(java.util.Calendar.MONTH),
                next.get(java.util.Calendar.DAY_OF_MONTH));
        reminder.onTimeSet(null, 15, 30);
        click(reminder.getView(), R.id.tv_submit);
        waitFor(() -> remarks(id).size() == 2);
        waitFor(() -> !shadowOf(alarms).getScheduledAlarms().isEmpty());
        // Index 0 is the reminder, the later of the two remarks.
        JsonObject saved = remarks(id).get(0).getAsJsonObject();
        assertEquals("周五面试", saved.get("description").getAsString());
        assertEquals(1, saved.get("type").getAsInt());
        // The stored time ends in 15:30:00, the hour and minute given to onTimeSet.
        assertTrue(saved.get("time").getAsString().endsWith("15:30:00"));

        // Back closes the dialog and removes it, so it does not come back with the screen.
        RemarkDialogFragment cancelled = openRemarkDialog(a);
        // cancel() is what the back key does to a dialog.
        cancelled.getDialog().cancel();
        waitFor(() -> !cancelled.isAdded());
    }

    /**
     * Finds the remark dialog opened from the detail fragment and returns it once it is resumed.
     */
    private RemarkDialogFragment openRemarkDialog(ResumeActivity a) throws InterruptedException {
        // Callers open this dialog several times in a row, so each opening waits out the
        // repeat-tap window.
        Thread.sleep(600); // ViewUtils.isRepeatedClick drops a second tap within 500 ms
        click(content(a), R.id.fav2Btn);
        RemarkDialogFragment[] found = new RemarkDialogFragment[1];
        // The holder array lets the lambda hand out the fragment it found, as lambdas cannot
        // assign local variables; when several match, the last listed wins.
        waitFor(() -> {
            for (Fragment f : detail(a).getChildFragmentManager().getFragments()) {
                if (f instanceof RemarkDialogFragment && f.isResumed()) {
                    found[0] = (RemarkDialogFragment) f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void sharesWithContactShownOrHidden() throws Exception {
        signIn();
        String id = createResume("chinesename=孙八&mobile=13900001111");
        ResumeActivity a = open(id);
        // The two contact choices (warning_sure1, warning_sure) each make their own share; item 0
        // is WeChat.
        share(a, R.id.warning_sure1, 0, "分享成功");
        share(a, R.id.warning_sure, 0, "分享成功");
        // Logging out and in builds the repositories anew; the copied link is still one link.
        com.ellevex.app.bus.ApiRepositories.release();
        // Item 2 copies the link, shown by the toast "已复制".
        share(a, R.id.warning_sure, 2, "已复制");
        android.content.ClipboardManager clip = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().matches("http://www\\.app\\.example/share/index\\.html\\?share_id=\\w+"));
        // The backend keeps its shares in a private map, read here by reflection.
        java.lang.reflect.Field f = backend.getClass().getDeclaredField("shares");
        f.setAccessible(true);
        java.util.Collection<?> shares = ((java.util.Map<?, ?>) f.get(backend)).values();
        // Each contact choice made its own share: one value is the id with a ":hidden" suffix, one
        // the bare id.
        assertTrue(shares.contains(id + ":hidden"));
        assertTrue(shares.contains(id));
    }

    /** Share: the contact choice, then an item of the share board (0 WeChat, 2 copy link); a toast says so. */
    private void share(ResumeActivity a, int choice, int item, String toast) throws InterruptedException {
        // Taps on one view less than 500 ms apart (wall clock) count as one.
        Thread.sleep(600);
        // The first two shares expect the same toast, so without the reset the wait could pass on
        // the previous one.
        ShadowToast.reset();
        // editBtn opens the contact-choice dialog; the chosen button then brings up the share
        // board.
        click(content(a), R.id.editBtn);
        Dialog contact = ShadowDialog.getLatestDialog();
        contact.findViewById(choice).performClick();
        // The board appears after the contact dialog, so the wait holds until the latest dialog is
        // a showing AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        android.app.AlertDialog board = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("微信", board.getListView().getAdapter().getItem(0));
        shadowOf(board).clickOnItem(item);
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void callsOrMailsTheCandidate() throws Exception {
        signIn();
        String id = createResume("chinesename=周九&mobile=13900002222&privateemail=zhou@ex.com");
        ResumeActivity a = open(id);
        // shareBtn opens a popup sheet that holds the phone and e-mail buttons.
        click(content(a), R.id.shareBtn);
        View sheet = detail(a).getDelegate().popupWindow.getContentView();
        click(sheet, R.id.mobileBtn);
        Intent dial = nextStarted();
        // The phone button opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900002222", dial.getDataString());

        // Registers an activity for mailto SENDTO intents, so the package manager finds a mail app
        // for the address.
        Intent mail = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:zhou@ex.com"));
        android.content.pm.ResolveInfo mailer = new android.content.pm.ResolveInfo();
        mailer.activityInfo = new android.content.pm.ActivityInfo();
        mailer.activityInfo.packageName = "mail.app";
        mailer.activityInfo.name = "mail.app.Compose";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(mail, mailer);
        // The sheet's content view fetched earlier is clicked again after reopening, so the same
        // popup content serves every opening.
        click(content(a), R.id.shareBtn);
        click(sheet, R.id.emailBtn);
        // The e-mail intent goes out wrapped in a chooser, carried in EXTRA_INTENT.
        Intent chooser = nextStarted();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:zhou@ex.com", sent.getDataString());

        String other = createResume("chinesename=吴十");
        ResumeActivity b = open(other);
        click(content(b), R.id.shareBtn);
        click(detail(b).getDelegate().popupWindow.getContentView(), R.id.emailBtn);
        // A résumé without privateemail gets a toast and no intent.
        assertEquals("该简历没有填写邮箱", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editsAndDeletesFromTheOverflowMenu() throws Exception {
        signIn();
        String id = createResume("chinesename=郑一");
        ResumeActivity a = open(id);
        View overflow = a.findViewById(R.id.toolbar_link_text);
        assertEquals("\uec24", ((TextView) overflow).getText().toString());
        overflow.performClick();
        // The overflow text view opens the detail's own popup menu.
        assertTrue(detail(a).popupWindow.isShowing());
        click(detail(a).popupWindow.getContentView(), R.id.btn_edit);
        Intent editor = nextStarted();
        // Edit opens the résumé editor, code 100001.
        assertEquals(100001, editor.getIntExtra("ProfileActivity_Type", 0));

        overflow.performClick();
        click(detail(a).popupWindow.getContentView(), R.id.btn_delete);
        // Delete asks first; warning_sure confirms.
        ShadowDialog.getLatestDialog().findViewById(R.id.warning_sure).performClick();
        // After the delete succeeds the detail finishes itself.
        waitFor(a::isFinishing);
        assertEquals("成功!", ShadowToast.getTextOfLatestToast());
        // The backend answers a missing résumé with msg "简历不存在".
        assertEquals("简历不存在", call("GET", "/sr/api/v1/resume/" + id + "/", null).get("msg").getAsString());
        // Deleting also drops the résumé from the local viewed cache.
        assertFalse(CacheManager.getInstance(app).getResumeCache().findAll(null).stream()
                .anyMatch(r -> id.equals(r.resumeId)));
    }

    @Test
    public void listsEditsAndDeletesRemarks() throws Exception {
        signIn();
        String id = createResume("chinesename=冯二");
        call("POST", "/sr/api/v1/resume/info/", "resume=" + id + "&type=0&description=初筛通过");
        call("POST", "/sr/api/v1/resume/info/", "resume=" + id + "&type=0&description=待复试");
        ResumeActivity a = open(id);
        // The remarks row opens the remark list, code 100004, as a new ResumeActivity.
        row(a, "备注").performClick();
        Intent list = nextStarted();
        assertEquals(100004, list.getIntExtra("ProfileActivity_Type", 0));
        ResumeActivity b = Robolectric.buildActivity(ResumeActivity.class, list).setup().get();
        View page = content(b);
        waitFor(() -> shows(page, "初筛通过") && shows(page, "待复试"));

        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) page.findViewById(R.id.recyclerView2);
        // Tapping a remark opens its edit dialog as a child of the list fragment.
        rv.getChildAt(0).performClick();
        Fragment host = b.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> !host.getChildFragmentManager().getFragments().isEmpty());
        // The dialog is the host's only child fragment, so index 0 is taken.
        RemarkDialogFragment edit = (RemarkDialogFragment) host.getChildFragmentManager().getFragments().get(0);
        TextView text = (TextView) edit.getView().findViewById(R.id.edit_remark);
        String old = text.getText().toString();
        text.setText(old + "(已改)");
        click(edit.getView(), R.id.tv_submit);
        // The wait needs both the edited text on the backend and the dialog gone.
        waitFor(() -> remarks(id).toString().contains(old + "(已改)") && !edit.isAdded());
        // A plain remark stays one: no reminder is made of it.
        assertFalse(remarks(id).toString().contains("\"type\":1"));

        // Each row has its own delete button; deleting the first leaves one remark on the backend
        // and one row.
        rv.getChildAt(0).findViewById(R.id.delete).performClick();
        waitFor(() -> remarks(id).size() == 1);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
    }

    /** Scrolls to the last row as a fling would: scrolled, then idle. */
    private static void scrollToEnd(android.support.v7.widget.RecyclerView rv) {
        // smoothScrollToPosition only starts the scroll; idling the main looper runs it to the
        // end, so the list's end-of-scroll handling runs as after a real fling.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void listsExperiencesPagedOrShowsNone() throws Exception {
        signIn();
        String id = createResume("chinesename=陈三");
        // 21 experiences are one more than the first page's 20 rows, so a second page must be
        // fetched.
        for (int i = 1; i <= 21; i++) {
            call("POST", "/sr/api/v1/resume/workexp/", "resume=" + id + "&org=公司" + i
                    + "&jobtitle=职位" + i + "&startedat=2010-01-01 00:00:00");
        }
        ResumeActivity a = open(id);
        row(a, "工作经历").performClick();
        Intent work = nextStarted();
        assertEquals(100005, work.getIntExtra("ProfileActivity_Type", 0));
        org.robolectric.android.controller.ActivityController<ResumeActivity> bc =
                Robolectric.buildActivity(ResumeActivity.class, work).setup();
        ResumeActivity b = bc.get();
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView)
                content(b).findViewById(R.id.recyclerView2);
        // Waits for at least 20 so that an over-full first page fails the exact check below rather
        // than the wait.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 20);
        // The first page holds 20 of the 21.
        assertEquals(20, rv.getAdapter().getItemCount());
        // Scrolling to the end brings the second page.
        scrollToEnd(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        // Scrolling to the end again finds no more pages, yet the refresh on coming back still
        // runs and shows an experience added meanwhile (latest first).
        scrollToEnd(rv);
        call("POST", "/sr/api/v1/resume/workexp/", "resume=" + id
                + "&org=公司22&jobtitle=职位22&startedat=2020-01-01 00:00:00");
        // Pausing and resuming the activity runs the refresh on coming back.
        bc.pause().resume();
        waitFor(() -> {
            // The new experience starts in 2020 and sorts first, so the list is scrolled to the
            // top to show it.
            rv.scrollToPosition(0);
            return shows(rv, "公司22");
        });

        // No project experience: the list shows its empty state.
        ResumeActivity c = Robolectric.buildActivity(ResumeActivity.class,
                ResumeActivity.newDataIntent(app, new com.ellevex.domain.model.ProjExp(id))).setup().get();
        View empty = content(c).findViewById(R.id.data_empty2);
        waitFor(() -> empty.isShown());
    }
}
