/*
 * Stores a small set of app settings as key/value pairs in the default SharedPreferences of a
 * Context: user name, current user id, version string, and first-load, open-tag, next-tag and
 * auto-update flags. Each typed accessor hardcodes its key and calls one of the four generic
 * helpers at the bottom, so the setter and getter of a pair must use the same literal. The helpers
 * share one rule: a null Context turns writes into no-ops and reads into "" or false.
 */
package com.ellevex.data.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 配置文件保存
 */

public class SettingsStore {
    public static void setUsername(Context context, String username) {
        putStringPref(context, "USERNAME", username);
    }

    public static void setAppFirstLoad(Context context, boolean force) {
        putBooleanPref(context, "APPFIRSTLOAD", force);
    }

    /**
     * Defaults to true, so a fresh install reads as first load until setAppFirstLoad(context,
     * false) is stored.
     */
    public static boolean isAppFirstLoad(Context context) {
        return getBooleanPref(context, "APPFIRSTLOAD", true);
    }

    public static void setCurrentUser(Context context, String id) {
        putStringPref(context, "CURRENTUSER", id);
    }

    public static String getCurrentUser(Context context) {
        return getStringPref(context, "CURRENTUSER", "");
    }

    public static void setOpenTagFlag(Context context, boolean force) {
        putBooleanPref(context, "OPENTAGFLAG", force);
    }

    public static boolean isOpenTagFlag(Context context) {
        return getBooleanPref(context, "OPENTAGFLAG", false);
    }

    public static void setNextTagFlag(Context context, boolean force) {
        putBooleanPref(context, "NEXTTAGFLAG", force);
    }

    public static boolean isNextTagFlag(Context context) {
        return getBooleanPref(context, "NEXTTAGFLAG", false);
    }

    public static void setAutoUpdate(Context context, boolean force) {
        putBooleanPref(context, "AUTOUPDATE", force);
    }

    /**
     * Auto-update counts as on unless false has been stored.
     */
    public static boolean isAutoUpdate(Context context) {
        return getBooleanPref(context, "AUTOUPDATE", true);
    }

    public static void setVersionCode(Context context, String force) {
        putStringPref(context, "VERSIONCODE", force);
    }

    public static String getVersionCode(Context context) {
        return getStringPref(context, "VERSIONCODE", "");
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        if (context == null) {
            // A null Context returns "" rather than defaultValue.
            return "";
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getString(key, defaultValue);
    }

    public static void putStringPref(Context context, String key, String value) {
        if (context == null) {
            return;
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // returning no success result.
        settings.edit().putString(key, value).apply();
    }

    public static void putBooleanPref(Context context, String key, boolean flag) {
        if (context == null) {
            return;
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        settings.edit().putBoolean(key, flag).apply();
    }

    public static boolean getBooleanPref(Context context, String key, boolean _default) {
        if (context == null) {
            // Returns false even when _default is true, so isAppFirstLoad(null) and
            // isAutoUpdate(null) both read false.
            return false;
        }

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        return settings.getBoolean(key, _default);
    }
}
