// Stand-in for the Umeng Social share SDK, which no registry serves: builds a share and reports it to
// the app's UMShareListener as a share that went through (onStart, then onResult). No platform
// client is contacted. open() shows the share board as a plain list dialog.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private ShareBoardlistener boardListener;
    private final List<SnsPlatform> board = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... medias) {
        // Platforms come first on the board; custom buttons keep their place after them.
        List<SnsPlatform> custom = new ArrayList<>();
        for (SnsPlatform p : board) {
            if (p.media == null) custom.add(p);
        }
        board.clear();
        for (SHARE_MEDIA m : medias) {
            board.add(new SnsPlatform(m, m.name(), labelOf(m)));
        }
        board.addAll(custom);
        return this;
    }

    /**
     * A custom board entry. showWord is a string resource name (its text is shown when the resource
     * exists, the name itself otherwise); the icons are not drawn by this list board.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        int id = activity.getResources().getIdentifier(showWord, "string", activity.getPackageName());
        board.add(new SnsPlatform(null, keyword, id != 0 ? activity.getString(id) : showWord));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        if (platform == null) {
            callback.onError(null, new IllegalStateException("no platform set"));
            return;
        }
        callback.onStart(platform);
        callback.onResult(platform);
    }

    public void open(final ShareBoardConfig config) {
        final List<SnsPlatform> entries = new ArrayList<>(board);
        String[] labels = new String[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = entries.get(i).showWord;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onBoardClick(entries.get(which));
                    }
                });
        if (config == null || config.isCancelButtonVisible()) {
            builder.setNegativeButton("取消", null);
        }
        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                PopupWindow.OnDismissListener l = config == null ? null : config.getOnDismissListener();
                if (l != null) {
                    l.onDismiss();
                }
            }
        });
        dialog.show();
    }

    private void onBoardClick(SnsPlatform entry) {
        if (boardListener != null) {
            boardListener.onclick(entry, entry.media);
        } else if (entry.media != null) {
            // Without a board listener, a platform entry shares what was built so far.
            setPlatform(entry.media).share();
        }
    }

    private static String labelOf(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN: return "微信";
            case WEIXIN_CIRCLE: return "微信朋友圈";
            case QQ: return "QQ";
            case QZONE: return "QQ空间";
            default: return "新浪微博";
        }
    }
}
