package com.ellevex.app.ui.resume.importer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;
import com.ellevex.app.ui.resume.ResumeActivity;
import com.ellevex.app.ui.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 36: the import menu opens the mailboxes and the two help pages.
 */
public class ImportMenuTest extends AppTestCase {

    /** Opens the web page the click starts and returns the url its web view loaded. */
    private String helpPage(Activity menu, int row, String title) {
        menu.findViewById(row).performClick();
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("key_web_title"));
        Activity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void menuOpensMailboxesAndHelpPages() throws Exception {
        signIn();
        // The intent the home screen's shortcut starts (ActivityNavigator.openResumeHome).
        Activity menu = Robolectric.buildActivity(ResumeActivity.class, ResumeActivity.newMiscIntent(app)).setup().get();

        menu.findViewById(R.id.import_from_email).performClick();
        Intent mailboxes = nextStarted();
        assertEquals(ResumeActivity.class.getName(), mailboxes.getComponent().getClassName());
        assertEquals(100013, mailboxes.getIntExtra("ProfileActivity_Type", 0));

        String website = helpPage(menu, R.id.import_from_website, "从招聘网站导入自有简历");
        String computer = helpPage(menu, R.id.import_from_computer, "从电脑导入本地简历");
        for (String url : new String[]{website, computer}) {
            assertTrue(url, url.startsWith("file:///android_asset/"));
            // The page is an image shipped in the app's assets.
            app.getAssets().open(url.substring("file:///android_asset/".length())).close();
        }
        assertEquals(2, new java.util.HashSet<>(java.util.Arrays.asList(website, computer)).size());
    }
}
