package com.ellevex.app.utils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;

/**
 * Both setters only store a flag and return this, so calls can be chained.
 */
public final class StatusBarHelper {
    /**
     * 判断控制栏是否初始化
     */
    private static boolean initialized = false;
    /**
     * window
     **/
    private Window window;
    /**
     * action bar view
     **/
    private View actionBarView;
    /**
     * current sdk = android.os.Build.VERSION.SDK_INT
     **/
    private final int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * is enable
     **/
    private boolean enabled = false;
    /**
     * transparent state bar
     **/
    private boolean transparentStatusBar;
    /**
     * light state bar
     **/
    private boolean lightStatusBar;

    /**
     * Keeps the activity's window, not the activity itself, together with the given view.
     */
    public StatusBarHelper(@Nullable Activity activity, @NonNull View actionBarView) {
        this.window = activity != null ? activity.getWindow() : null;
        this.actionBarView = actionBarView;
    }


    /**
     * use light status bar
     *
     * @param on
     *         true use
     */
    public StatusBarHelper setLightStatusBar(boolean on) {
        lightStatusBar = on;
        return this;
    }

    /**
     * 设置透明状态栏
     *
     * @param on
     *         true use
     */
    public StatusBarHelper setTransparentStatusBar(boolean on) {
        transparentStatusBar = on;
        return this;
    }

}
