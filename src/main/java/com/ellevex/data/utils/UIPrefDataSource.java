package com.ellevex.data.utils;

import android.content.Context;

import com.ellevex.data.util.SettingsStore;

/**
 * The settings screens' switches. The values live in SettingsStore, under the same keys the rest
 * of the app reads.
 */
public class UIPrefDataSource {

    public static void setOpenTagFlag(Context context, boolean open) {
        SettingsStore.setOpenTagFlag(context, open);
    }

    public static boolean isOpenTagFlag(Context context) {
        return SettingsStore.isOpenTagFlag(context);
    }

    public static void setNextTagFlag(Context context, boolean next) {
        SettingsStore.setNextTagFlag(context, next);
    }

    public static boolean isNextTagFlag(Context context) {
        return SettingsStore.isNextTagFlag(context);
    }

    public static void setAutoUpdate(Context context, boolean autoUpdate) {
        SettingsStore.setAutoUpdate(context, autoUpdate);
    }

    public static boolean isAutoUpdate(Context context) {
        return SettingsStore.isAutoUpdate(context);
    }
}
