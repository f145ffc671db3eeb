/*
 * Checks the home screen's second pager page, which lists résumés whose detail was fetched earlier
 * and lets each row star, remark on and phone about it. A résumé is created and its detail
 * requested, which fills the résumé cache the page reads from. The helpers find a row by searching
 * the pager for a visible text view and climbing to its row. They also look for the remark dialog
 * among nested fragments and read the star state back from the server.
 */
package com.ellevex.app.ui.resume2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.ui.main.MainActivityV2;
import com.ellevex.app.widget.RemarkDialogFragment;
import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.data.interactor.ResumeInteractors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The footprint tab of the home screen (page 1): résumés viewed before, from the local cache.
 */
public class ResumeListFragmentTest extends AppTestCase {

    /**
     * Depth-first search that returns the first visible TextView whose whole text equals the given
     * text, so rows on hidden pages are ignored.
     */
    private static View shownWithText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWithText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean remarkDialogShown(MainActivityV2 home) {
        // The remark dialog is added to a page's child fragment manager, so each top-level
        // fragment's children are searched rather than the activity's own list.
        for (android.support.v4.app.Fragment page : home.getSupportFragmentManager().getFragments()) {
            for (android.support.v4.app.Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof RemarkDialogFragment) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void viewedResumesAreListedAndStarredFromTheirRow() throws Exception {
        signIn();
        String id = call("POST", "/sr/api/v1/resume/", "chinesename=王五&educationdegree=2&address=110000")
                .getAsJsonObject("data").get("id").getAsString();
        // Viewing a résumé's detail is what puts it in the footprint cache.
        ResumeInteractors.getResumeDetail().request(id);
        // The home screen is only built once the cache holds an entry, so the page's first load
        // can already show the row.
        waitFor(() -> !CacheManager.getInstance(app).getResumeCache().findAll(null).isEmpty());

        MainActivityV2 home = Robolectric.buildActivity(MainActivityV2.class).setup().get();
        View row = footprintRow(home, "王五");
        // A new résumé starts unstarred, so its row shows the not-collected drawable.
        assertEquals(R.drawable.ico_not_collect, starIcon(row));

        row.findViewById(R.id.icon_circle_collect).performClick();
        // Success is checked on the server rather than on the row icon.
        waitFor(() -> stared(id));

        row.findViewById(R.id.icon_circle_remark).performClick();
        waitFor(() -> remarkDialogShown(home));

        // The résumé has no number: the phone button says so.
        row.findViewById(R.id.icon_circle_phone).performClick();
        waitFor(() -> "未留有联系电话".equals(ShadowToast.getTextOfLatestToast()));

        // Shown again, the row shows the saved star, and un-stars it.
        View again = footprintRow(Robolectric.buildActivity(MainActivityV2.class).setup().get(), "王五");
        assertEquals(R.drawable.has_collected, starIcon(again));
        // The second tap on the star would otherwise be dropped as a repeat.
        Thread.sleep(600); // ViewUtils.isRepeatedClick drops a second tap within 500 ms
        again.findViewById(R.id.icon_circle_collect).performClick();
        waitFor(() -> !stared(id));
    }

    private static View footprintRow(MainActivityV2 home, String name) {
        ViewPager pager = home.findViewById(R.id.pager);
        // Page 1 must be selected so its fragment is laid out and its rows become visible.
        pager.setCurrentItem(1);
        waitFor(() -> shownWithText(pager, name) != null);
        // Climbs four parents from the name text to the row view that holds the action buttons.
        return (View) shownWithText(pager, name).getParent().getParent().getParent().getParent();
    }

    private static int starIcon(View row) {
        // Compares the resource id the drawable was created from, since the drawable objects
        // themselves are not comparable.
        return shadowOf(((ImageView) row.findViewById(R.id.icon_collect)).getDrawable()).getCreatedFromResId();
    }

    private boolean stared(String id) {
        // Rethrows failures as an AssertionError so this helper can be used inside the waitFor
        // lambdas, which cannot throw checked exceptions.
        try {
            return call("GET", "/sr/api/v1/resume/" + id + "/", null).getAsJsonObject("data").get("stared").getAsBoolean();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
