package com.ellevex.app.ui.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.ellevex.app.R;
import com.ellevex.app.ui.base.BaseActivity;

/**
 * Shows one web page with its title and a load progress bar. When share details are given, a
 * share button in the toolbar opens the share board for them.
 */
public class WebViewActivity extends BaseActivity {
    private static final String KEY_TITLE = "key_web_title";
    private static final String KEY_URL = "key_web_url";
    private static final String KEY_SHARE_URL = "key_share_url";
    private static final String KEY_SHARE_TITLE = "key_share_title";
    private static final String KEY_SHARE_TEXT = "key_share_text";

    ProgressBar progressBar;
    String shareText;
    String shareTitle;
    String shareUrl;
    private WebView webView;
    private final Handler hideProgressHandler = new HideProgressHandler(this);

    public static Intent jumpToWeb(Context context, String title, String webUrl) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, webUrl);
        return intent;
    }

    public static Intent jumpToShareWeb(Context context, String title, String webUrl, String shareUrl,
                                        String shareTitle, String shareText) {
        Intent intent = jumpToWeb(context, title, webUrl);
        intent.putExtra(KEY_SHARE_URL, shareUrl);
        intent.putExtra(KEY_SHARE_TITLE, shareTitle);
        intent.putExtra(KEY_SHARE_TEXT, shareText);
        return intent;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.toolbar;
    }

    @Override
    protected int getTitleResId() {
        return R.id.activity_toolbar_title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        // Through the framework title, which BaseActivity mirrors into its title view; a direct
        // setTitleText would be overwritten by the label once onPostCreate reports the title.
        setTitle(intent.getStringExtra(KEY_TITLE));
        shareUrl = intent.getStringExtra(KEY_SHARE_URL);
        shareTitle = intent.getStringExtra(KEY_SHARE_TITLE);
        shareText = intent.getStringExtra(KEY_SHARE_TEXT);
        if (!TextUtils.isEmpty(shareUrl)) {
            TextView shareButton = addRightText(getString(R.string.share));
            shareButton.setOnClickListener(new ShareButtonClickListener(this));
        }

        progressBar = (ProgressBar) findViewById(R.id.web_progress);
        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeProgressClient(this));
        webView.setWebViewClient(new WebViewClient() {
            // Links open inside this page rather than in a browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // The bar stays at 100 for a moment before it is hidden.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideProgressHandler.sendEmptyMessageDelayed(0, 300);
            }
        });
        webView.loadUrl(intent.getStringExtra(KEY_URL));
    }

    /**
     * The board lists the five platforms ShareBoardClickListener handles plus a copy button, which
     * arrives there with a null media.
     */
    void openShareBoard(String text, String title, String url) {
        ShareAction shareAction = new ShareAction(this).withText(text)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA)
                .setCallback(new ShareResultListener(this));
        shareAction.addButton("custom_share_mesg", "custom_share_mesg", "share_url", "share_url");
        shareAction.setShareboardclickCallback(new ShareBoardClickListener(this, text, title, url));

        ShareBoardConfig config = new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setCancelButtonVisibility(true);
        config.setOnDismissListener(new PopupDismissListener(this));
        shareAction.open(config);
    }

    /**
     * Shares the page as a link card: title, text as description, the app icon as thumbnail.
     */
    void shareTo(SHARE_MEDIA media, String text, String title, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        new ShareAction(this).withMedia(web).setPlatform(media).setCallback(new ShareResultListener(this)).share();
    }

    /**
     * Back walks the page history first.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        hideProgressHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
