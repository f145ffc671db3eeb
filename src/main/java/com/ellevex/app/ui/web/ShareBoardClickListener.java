/*
 * Handles a tap on the share board. For five platforms it passes the captured text, title and url
 * to the activity's shareTo with that same platform. When no platform is given, it copies the text
 * to the clipboard and shows a toast instead. The three strings are fixed at construction, so
 * later changes to the activity's share fields never reach an existing listener.
 */
package com.ellevex.app.ui.web;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ellevex.app.utils.DialogUtils;
import com.ellevex.data.util.DisplayUtils;

class ShareBoardClickListener implements ShareBoardlistener {
    final WebViewActivity activity;
    final String text;
    final String title;
    final String url;

    ShareBoardClickListener(WebViewActivity activity, String text, String title, String url) {
        this.activity = activity;
        this.text = text;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // A null media takes the clipboard branch below, and checking first is required because
        // switching on a null enum throws NullPointerException.
        if (share_media != null) {
            switch (share_media) {
                case SINA:
                    activity.shareTo(SHARE_MEDIA.SINA, text, title, url);
                    return;
                case WEIXIN:
                    activity.shareTo(SHARE_MEDIA.WEIXIN, text, title, url);
                    return;
                case WEIXIN_CIRCLE:
                    activity.shareTo(SHARE_MEDIA.WEIXIN_CIRCLE, text, title, url);
                    return;
                case QZONE:
                    activity.shareTo(SHARE_MEDIA.QZONE, text, title, url);
                    return;
                case QQ:
                    activity.shareTo(SHARE_MEDIA.QQ, text, title, url);
                    return;
                // Any other platform is ignored without feedback.
                default:
                    return;
            }
        } else {
            // Only the text is copied; the title and url are left out.
            DisplayUtils.copyToClipboard(activity, text);
            DialogUtils.showToast(activity, "已复制");
        }
    }
}
