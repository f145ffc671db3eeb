// Stand-in for the Umeng Social share SDK, which no registry serves: one entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {
    // Null for a custom button added with ShareAction.addButton.
    public final SHARE_MEDIA media;
    public final String keyword;
    public final String showWord;

    public SnsPlatform(SHARE_MEDIA media, String keyword, String showWord) {
        this.media = media;
        this.keyword = keyword;
        this.showWord = showWord;
    }
}
