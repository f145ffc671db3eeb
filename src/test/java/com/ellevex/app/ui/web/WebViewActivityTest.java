/*
 * Robolectric tests for WebViewActivity built from its two intent factories. The plain page must
 * load its URL, show its title and pass chrome-client progress to its bar. The share page's
 * toolbar button must open a board whose first item ends in a share-success toast.
 */
package com.ellevex.app.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellevex.app.AppTestCase;
import com.ellevex.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The in-app web page: it loads its URL under its title with a progress bar, and its share board
 * hands the page to the share stand-in.
 */
public class WebViewActivityTest extends AppTestCase {

    @Test
    public void showsPageWithTitleAndProgress() {
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.jumpToWeb(app, "帮助中心", "http://www.wufazhuce.com/")).setup().get();
        WebView web = (WebView) a.findViewById(R.id.web_view);
        assertEquals("http://www.wufazhuce.com/", shadowOf(web).getLastLoadedUrl());
        assertEquals("帮助中心", ((TextView) a.findViewById(R.id.activity_toolbar_title)).getText().toString());
        // Drives the registered chrome client by hand with 40 and expects the bar to show exactly
        // 40.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, ((ProgressBar) a.findViewById(R.id.web_progress)).getProgress());
    }

    @Test
    public void shareBoardReachesTheShareListener() {
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.jumpToShareWeb(app,
                "活动", "http://www.jobsite.example/promo", "http://www.jobsite.example/s", "邀请", "快来")).setup().get();
        a.findViewById(R.id.toolbar_btn_text).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("微信", board.getListView().getAdapter().getItem(0));
        shadowOf(board).clickOnItem(0);
        // Idles the main looper so work posted by the item click runs before the toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
