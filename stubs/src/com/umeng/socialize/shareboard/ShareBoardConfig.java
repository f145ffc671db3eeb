// Stand-in for the Umeng Social share SDK, which no registry serves: how the share board opens.
package com.umeng.socialize.shareboard;

import android.widget.PopupWindow;

public class ShareBoardConfig {
    public static final int SHAREBOARD_POSITION_BOTTOM = 1;

    private boolean cancelButtonVisible;
    private PopupWindow.OnDismissListener dismissListener;

    // The stand-in's board is a plain dialog, so the position is accepted and not used.
    public void setShareboardPostion(int position) {
    }

    public void setCancelButtonVisibility(boolean visible) {
        this.cancelButtonVisible = visible;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }

    // Read when the board closes, so a listener set after open() is still told.
    public PopupWindow.OnDismissListener getOnDismissListener() {
        return dismissListener;
    }
}
