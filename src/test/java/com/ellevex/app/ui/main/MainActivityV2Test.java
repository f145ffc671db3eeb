/*
 * Exercises the home screen MainActivityV2 under Robolectric against the test backend, which each
 * test seeds through call() after signIn() and before startHome() builds the activity. Most checks
 * read the live count from the RollerNumLayout and the search text, and tap filter options that
 * withText finds by exact text in the view tree. waitFor covers answers that arrive
 * asynchronously. acceptUpdate sets the system property through which the backend offers a newer
 * version, waits for both start-up dialogs, then accepts the update prompt.
 */
package com.ellevex.app.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.ui.profile.ProfileActivity;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.ellevex.app.widget.RollerNumLayout;
import com.ellevex.data.util.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: the tag filter with its live count, the header shortcuts, the promotion dialog
 * and the update prompt.
 */
public class MainActivityV2Test extends AppTestCase {

    /**
     * Set by startHome and read by every helper; it holds the activity from the latest build.
     */
    private MainActivityV2 home;

    /**
     * Kept so a test can drive the same activity through a stop and restart cycle.
     */
    private ActivityController<MainActivityV2> controller;

    private MainActivityV2 startHome() {
        controller = Robolectric.buildActivity(MainActivityV2.class).setup();
        home = controller.get();
        return home;
    }

    private String searchText() {
        return ((TextView) home.findViewById(R.id.search_text)).getText().toString();
    }

    private int count() {
        return ((RollerNumLayout) home.findViewById(R.id.rollerNum)).getCurrentNum();
    }

    /**
     * Depth-first walk that returns every TextView in the subtree, root included, whose whole text
     * equals the given text, in tree order. Partial matches do not count, so "女" does not match a
     * chip whose text has an extra character appended.
     */
    static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(withText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }

    /** Taps the filter option with this text in the header's tag pages. */
    private void tapTag(String text) {
        View filter = home.findViewById(R.id.view_pager);
        // Options only exist once the tag pages are filled, so it waits for the text before
        // clicking the first match.
        waitFor(() -> !withText(filter, text).isEmpty());
        withText(filter, text).get(0).performClick();
    }

    @Test
    public void tagTapsUpdateTheLiveCount() throws Exception {
        signIn();
        call("POST", "/sr/api/v1/resume/", "chinesename=张三&educationdegree=2&gender=1");
        call("POST", "/sr/api/v1/resume/", "chinesename=李四&educationdegree=3&gender=2");
        startHome();
        // Two résumés are seeded, so the count settles at 2 once the search text shows its prompt;
        // 本科 then narrows it to 1.
        waitFor(() -> "立即查看".equals(searchText()) && count() == 2);
        tapTag("本科");
        waitFor(() -> count() == 1);
        // Options of the last page (groups of 其他) count too; a second tag narrows further.
        tapTag("女");
        // 2 becomes 1 after 本科 and 0 after 女, so the remaining 本科 résumé does not match the 女 tag,
        // and the search text switches to the no-result message.
        waitFor(() -> count() == 0 && searchText().equals("抱歉，没有找到相关简历"));
        // Coming back reloads the filters; the pick among 其他's options stays.
        ViewPager pages = home.findViewById(R.id.view_pager);
        // Holds the adapter in use so the wait below can tell when the reload after restart has
        // installed a new one.
        Object shown = pages.getAdapter();
        controller.pause().stop().restart().start().resume();
        waitFor(() -> pages.getAdapter() != shown);
        // Runs posted main-looper work so the restored picks are applied before resumeTags is
        // read; both 本科 and 女 must survive.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, home.request.resumeTags.size());
        // A picked tag's chip drops it on the second tap.
        View chips = home.findViewById(R.id.tag_select_panel);
        // The first tap on the 女 chip leaves the count at 0. The chip then reads 女 with one extra
        // character, and tapping that drops the tag, so the count returns to the 本科-only 1 with
        // one tag left.
        withText(chips, "女").get(0).performClick();
        assertEquals(0, count());
        withText(chips, "女\ue656").get(0).performClick();
        waitFor(() -> count() == 1);
        assertEquals(1, home.request.resumeTags.size());
        // No match: the count opens nothing.
        home.resultCount = 0;
        home.findViewById(R.id.search_text).performClick();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void quickTapsShowTheNewestCount() throws Exception {
        signIn();
        call("POST", "/sr/api/v1/resume/", "chinesename=张三&educationdegree=2");
        call("POST", "/sr/api/v1/resume/", "chinesename=李四&educationdegree=3");
        call("POST", "/sr/api/v1/resume/", "chinesename=王五&educationdegree=3");
        call("POST", "/sr/api/v1/resume/", "chinesename=赵六&educationdegree=4");
        startHome();
        waitFor(() -> count() == 4);
        View filter = home.findViewById(R.id.view_pager);
        waitFor(() -> !withText(filter, "硕士").isEmpty());
        // Both taps go out before either answer is read.
        withText(filter, "本科").get(0).performClick();
        withText(filter, "硕士").get(0).performClick();
        // 本科 or 硕士, not the first answer's 本科 alone (1).
        waitFor(() -> count() == 3);
    }

    @Test
    public void nextTagFlagMovesToTheNextFilterPage() throws Exception {
        signIn();
        // With the flag set, a tag tap must advance the pager from page 1 to page 2; the wait for
        // more than two pages makes sure page 2 exists.
        SettingsStore.setNextTagFlag(app, true);
        startHome();
        android.support.v4.view.ViewPager pages = home.findViewById(R.id.view_pager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() > 2);
        pages.setCurrentItem(1);
        tapTag("本科");
        waitFor(() -> pages.getCurrentItem() == 2);
    }

    @Test
    public void countOpensTheResultList() throws Exception {
        signIn();
        call("POST", "/sr/api/v1/resume/", "chinesename=张三");
        startHome();
        waitFor(() -> count() == 1);
        home.findViewById(R.id.search_text).performClick();
        Intent list = nextStarted();
        assertEquals(ResumeActivity.class.getName(), list.getComponent().getClassName());
        // ResumeActivity must receive type 100002 and the total from the count, here 1 for the
        // single seeded résumé.
        assertEquals(100002, list.getIntExtra("ProfileActivity_Type", 0));
        assertEquals(1, list.getIntExtra("RESUMELISTTOTALNUM", 0));
    }

    @Test
    public void headerShortcuts() throws Exception {
        signIn();
        startHome();
        // The avatar and the filter icon both open ProfileActivity. The user-info icon opens a
        // popup whose two buttons each start a screen with its own ProfileActivity_Type value.
        home.findViewById(R.id.iv_user_image).performClick();
        assertEquals(ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.iv_filter).performClick();
        assertEquals(ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.iv_user_info).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.checkbox_quit).performClick();
        assertEquals(100012, nextStarted().getIntExtra("ProfileActivity_Type", 0));
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.confirm).performClick();
        assertEquals(100001, nextStarted().getIntExtra("ProfileActivity_Type", 0));
    }

    @Test
    public void promotionDialogOpensItsPageAndIsTracked() throws Exception {
        signIn();
        startHome();
        // The promotion dialog shows on start-up without any tap. Its cover opens WebViewActivity,
        // and the backend must then record exactly one tracking hit.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.iv_cover).performClick();
        Intent web = nextStarted();
        assertEquals("com.ellevex.app.ui.web.WebViewActivity", web.getComponent().getClassName());
        waitFor(() -> backend.trackedCount() == 1);
    }

    @Test
    public void updatePromptDownloadsAndInstalls() throws Exception {
        signIn();
        // Robolectric's network is mobile, so accepting the prompt brings up the mobile-data
        // question. Confirming it must start a VIEW intent for an Android package file that is not
        // empty.
        acceptUpdate("1.2.4", () -> { });
        assertEquals("当前不是Wi-Fi，下载更新将使用移动数据流量，是否继续？", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.continue_readebalbe)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_readsure).performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new java.io.File(install.getData().getPath()).length() > 0);

        // A download that fails (the stand-in no longer holds the package) closes its progress dialog.
        acceptUpdate("1.2.5", () -> {
            try {
                java.lang.reflect.Field files = backend.getClass().getDeclaredField("files");
                files.setAccessible(true);
                ((java.util.Map<?, ?>) files.get(backend)).clear();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.continue_readsure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.progressBar) != null
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Starts home with the stand-in offering the version, runs the step, and accepts the prompt;
     * off Wi-Fi (Robolectric's default network is mobile) a second dialog then asks before
     * downloading.
     */
    private void acceptUpdate(String version, Runnable step) throws InterruptedException {
        // Only dialogs shown after this count are scanned, so dialogs left over from an earlier
        // acceptUpdate call in the same test are ignored.
        int before = ShadowDialog.getShownDialogs().size();
        Dialog[] prompt = new Dialog[1];
        // The finally block clears the property even when the wait fails, so the offered version
        // does not carry into later tests.
        System.setProperty("backend.app.version", version);
        try {
            startHome();
            // The start's banner and the prompt come in either order: wait for both.
            waitFor(() -> {
                boolean banner = false;
                List<Dialog> shown = ShadowDialog.getShownDialogs();
                // A dialog counts as the banner if it holds iv_cover, and as the prompt if some
                // text equals "版本 " plus the version, for example "版本 1.2.4".
                for (Dialog d : new ArrayList<>(shown.subList(before, shown.size()))) {
                    banner |= d.findViewById(R.id.iv_cover) != null;
                    if (!withText(d.getWindow().getDecorView(), "版本 " + version).isEmpty()) prompt[0] = d;
                }
                return banner && prompt[0] != null;
            });
        } finally {
            System.clearProperty("backend.app.version");
        }
        step.run();
        // Records the dialog count so the wait after the click sees the next dialog, the
        // mobile-data question, appear.
        int asked = ShadowDialog.getShownDialogs().size();
        prompt[0].findViewById(R.id.continue_readsure).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > asked);
        Thread.sleep(600); // ViewUtils.isRepeatedClick drops a second tap within 500 ms
    }
}
