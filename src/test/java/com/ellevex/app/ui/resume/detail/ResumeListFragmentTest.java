package com.ellevex.app.ui.resume.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.ellevex.data.app.cache.CacheManager;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.requester.ResumeRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The search result list (ResumeActivity code 100002) and the résumé pager it opens (code 100008),
 * against the backend stand-in.
 */
public class ResumeListFragmentTest extends AppTestCase {

    /** 21 engineers and one other; the list is opened on the keyword search for engineers. */
    private RecyclerView openEngineerSearch() throws Exception {
        signIn();
        call("POST", "/sr/api/v1/resume/", "chinesename=销售甲&currentjobtitle=销售");
        for (int i = 1; i <= 21; i++) {
            call("POST", "/sr/api/v1/resume/", "chinesename=工程师" + i + "&currentjobtitle=工程师");
        }
        ResumeRequest request = new ResumeRequest();
        request.resumeTags.add(new ResumeTag("工程师"));
        ResumeActivity a = Robolectric.buildActivity(ResumeActivity.class,
                ResumeActivity.newResumeListIntent(app, request, 21)).setup().get();
        RecyclerView rv = (RecyclerView) a.findViewById(android.R.id.content).findViewById(R.id.recyclerView2);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= 20);
        return rv;
    }

    @Test
    public void pagesThroughResultsAndStoresTheSearch() throws Exception {
        RecyclerView rv = openEngineerSearch();
        // The first page holds 20 of the 21 matches; the end of the list brings the last one.
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.smoothScrollToPosition(19);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        // The search's tag is kept as recent search history.
        assertTrue(CacheManager.getInstance(app).getLabelsCache().findAll(null).stream()
                .anyMatch(l -> "工程师".equals(l.name) && ResumeTag.RESUME_KEYWORDS.equals(l.type)));
    }

    @Test
    public void rowOpensPagerThatSwipesToTheNextResume() throws Exception {
        RecyclerView rv = openEngineerSearch();
        // Newest first: row 0 is 工程师21, row 1 工程师20.
        rv.getChildAt(0).findViewById(R.id.card_element).performClick();
        Intent pager = nextStarted();
        assertEquals(100008, pager.getIntExtra("ProfileActivity_Type", 0));
        ResumeActivity b = Robolectric.buildActivity(ResumeActivity.class, pager).setup().get();
        ViewPager pages = (ViewPager) b.findViewById(android.R.id.content).findViewById(R.id.viewPager);
        Fragment host = b.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> showsExactly(currentPage(host), "工程师21"));
        pages.setCurrentItem(1);
        waitFor(() -> showsExactly(currentPage(host), "工程师20"));
        // The last résumé the list had loaded brings the next page of the search.
        pages.setCurrentItem(19);
        waitFor(() -> pages.getAdapter().getCount() == 21);
        pages.setCurrentItem(20);
        waitFor(() -> showsExactly(currentPage(host), "工程师1"));
    }

    /** The pager's current page: the one page the user sees. */
    private static View currentPage(Fragment host) {
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            if (page != null && page.getUserVisibleHint() && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    /** True when a shown text view under root holds exactly this text ("工程师1" is not "工程师10"). */
    private static boolean showsExactly(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsExactly(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
