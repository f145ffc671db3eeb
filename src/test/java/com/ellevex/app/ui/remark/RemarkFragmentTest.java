/*
 * Tests the reminders list, which is the first page of the home screen's pager. The tests seed
 * résumés and timed info entries through call() and search the page's visible text. rows collects
 * shown TextViews that contain a given text. row climbs from the first match to the sideslip view
 * and returns its parent, the list row whose container and deleteView get clicked. The first-run
 * prompts depend on SettingsStore's first-load flag.
 */
package com.ellevex.app.ui.remark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.ui.main.MainActivityV2;
import com.ellevex.data.util.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The reminders tab of the home screen (page 0).
 */
public class RemarkFragmentTest extends AppTestCase {

    /**
     * Child 0 of the pager, replaced on each startHome.
     */
    private View page;

    private void startHome() {
        MainActivityV2 home = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        page = ((ViewPager) home.findViewById(R.id.pager)).getChildAt(0);
    }

    /** Shown views whose text contains this text. */
    private List<View> rows(String text) {
        List<View> out = new ArrayList<>();
        collect(page, text, out);
        return out;
    }

    private static void collect(View v, String text, List<View> out) {
        // isShown skips hidden views, so a removed row that stays in the tree no longer matches;
        // matching here is by containment, not exact text.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** The row (its SideSlipLayout's parent) holding the text. */
    private View row(String text) {
        View v = rows(text).get(0);
        // The matched text has to lie inside a view with id sideslip, whose parent is the whole
        // row.
        while (v.getId() != R.id.sideslip) {
            v = (View) v.getParent();
        }
        return (View) v.getParent();
    }

    private String addReminder(String resumeId, String text, long inMillis) throws Exception {
        // Formats the current time plus the offset as yyyy-MM-dd HH:mm:ss in the default time
        // zone; -3600_000 gives a time one hour in the past.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + inMillis));
        return call("POST", "/sr/api/v1/resume/info/", "resume=" + resumeId + "&type=1&description=" + text + "&time=" + time)
                .getAsJsonObject("data").get("id").getAsString();
    }

    @Test
    public void upcomingRemindersOpenTheirResumeAndAreMarkedDone() throws Exception {
        signIn();
        String resume = call("POST", "/sr/api/v1/resume/", "chinesename=张三").getAsJsonObject("data").get("id").getAsString();
        // One reminder falls an hour ahead and one an hour past; only the upcoming one is listed,
        // along with its résumé's name.
        addReminder(resume, "电话面试", 3600_000);
        addReminder(resume, "已过的提醒", -3600_000);
        startHome();
        waitFor(() -> !rows("电话面试").isEmpty());
        assertTrue(rows("已过的提醒").isEmpty());
        assertFalse(rows("张三").isEmpty());

        row("电话面试").findViewById(R.id.container).performClick();
        Intent detail = nextStarted();
        assertEquals(100003, detail.getIntExtra("ProfileActivity_Type", 0));

        // "知道了" moves the reminder's time to just now, out of the upcoming list.
        row("电话面试").findViewById(R.id.deleteView).performClick();
        waitFor(() -> rows("电话面试").isEmpty());
        // The space in the time is written as %20 in the pattern because the value goes into the
        // URL unencoded; a count of 0 for min_time now shows the reminder is no longer upcoming.
        assertEquals(0, call("GET", "/sr/api/v1/resume/info/?type=1&min_time="
                + new SimpleDateFormat("yyyy-MM-dd'%20'HH:mm:ss", Locale.US).format(new Date()), null)
                .getAsJsonObject("data").get("count").getAsInt());
    }

    @Test
    public void firstRunShowsPromptsOnceAndDropsThemLocally() throws Exception {
        signIn();
        startHome();
        waitFor(() -> !rows("可手动添加人才").isEmpty());
        // The flag is cleared once the first run has shown its prompts; dropping one prompt
        // removes only that row while the other prompt stays.
        assertFalse(SettingsStore.isAppFirstLoad(app));
        row("可手动添加人才").findViewById(R.id.deleteView).performClick();
        waitFor(() -> rows("可手动添加人才").isEmpty());
        assertFalse(rows("向右滑动").isEmpty());
    }

    @Test
    public void laterRunsShowTheEmptyState() throws Exception {
        signIn();
        // Clearing the first-run flag before the start makes the page show the empty state and
        // none of the prompts.
        SettingsStore.setAppFirstLoad(app, false);
        startHome();
        waitFor(() -> !rows("暂无提醒").isEmpty());
        assertTrue(rows("可查找人才").isEmpty());
    }
}
