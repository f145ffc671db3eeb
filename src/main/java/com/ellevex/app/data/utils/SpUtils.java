/*
 * Stores app settings in the default SharedPreferences. These are the username, the current user
 * id, a first-load flag, two tag flags and an auto-update flag, with generic string, boolean, int
 * and long accessors underneath. Every accessor checks for a null context first: setters then do
 * nothing, and getters return "", false or 0 instead of the caller's default. Writes use apply(),
 * which updates the in-memory map at once and writes to disk in the background.
 */
package com.ellevex.app.data.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Sp工具类
 */
public class SpUtils {
	private static final String USERNAME = "USERNAME";
	/**
	 * The stored key text is APPFIRSTLOAD, not the constant's name; changing any of these strings
	 * orphans values already saved under the old key.
	 */
	private static final String FIRSTLOAD = "APPFIRSTLOAD";
	private static final String CURRENTUSER = "CURRENTUSER";
	private static final String OPENTAGFLAG = "OPENTAGFLAG";
	private static final String NEXTTAGFLAG = "NEXTTAGFLAG";
	private static final String AUTOUPDATE = "AUTOUPDATE";

	/**
	 * 记录用户名
	 */
	public static void setUsername(Context context, String username) {
		setPrefString(context, USERNAME, username);
	}

	/**
	 * 获取用户名
	 */
	public static String getUserName(Context context) {
		return getPrefString(context, USERNAME, "");
	}

	/**
	 * 首次加载
	 */
	public static void setFirstload(Context context, boolean isFrist) {
		setPreBoolean(context, FIRSTLOAD, isFrist);
	}

	/**
	 * 首次加载
	 */
	public static boolean getFirstLoad(Context context) {
		// Reads true until a first write, so a fresh install counts as a first load.
		return getPreBoolean(context, FIRSTLOAD, true);
	}

	/**
	 * 记录当前登录用户
	 */
	public static void setCurrentuser(Context context, String id) {
		setPrefString(context, CURRENTUSER, id);
	}

	/**
	 * 获取当前登录用户
	 */
	public static String getCurrentUser(Context context) {
		return getPrefString(context, CURRENTUSER, "");
	}

	/**
	 * 打开标签
	 */
	public static void setOpenTagFlag(Context context, boolean isOpen) {
		setPreBoolean(context, OPENTAGFLAG, isOpen);
	}

	/**
	 * 打开标签
	 */
	public static boolean getOpenTagFlag(Context context) {
		// Reads false until set, as does the next-tag flag.
		return getPreBoolean(context, OPENTAGFLAG, false);
	}

	/**
	 * 下一个标签
	 */
	public static void setNextTagFlag(Context context, boolean open) {
		setPreBoolean(context, NEXTTAGFLAG, open);
	}

	/**
	 * 下一个标签
	 */
	public static boolean getNextTagFlag(Context context) {
		return getPreBoolean(context, NEXTTAGFLAG, false);
	}

	/**
	 * 自动更新
	 */
	public static void setAutoUpdate(Context context, boolean isAuto) {
		setPreBoolean(context, AUTOUPDATE, isAuto);
	}

	/**
	 * 自动更新
	 */
	public static boolean getAutoUpdate(Context context) {
		// Defaults to true when never stored.
		return getPreBoolean(context, AUTOUPDATE, true);
	}

	public static String getPrefString(Context context, final String key, final String defaultValue) {
		if (context == null) {
			// A null context yields "" even if the caller passed a different default.
			return "";
		}
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getString(key, defaultValue);
	}

	public static void setPrefString(Context context, final String key, final String value) {
		if (context == null) {
			return;
		}
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		settings.edit().putString(key, value).apply();
	}

	public static void setPreBoolean(Context context, final String key, boolean bln) {
		if (context == null) {
			return;
		}
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		settings.edit().putBoolean(key, bln).apply();
	}

	public static boolean getPreBoolean(Context context, final String key, final boolean defaultV) {
		if (context == null) {
			// Returns false with a null context even when defaultV is true, so getFirstLoad and
			// getAutoUpdate report false then.
			return false;
		}
		final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getBoolean(key, defaultV);
	}

	/**
	 * Despite its name, defaultV is the value written.
	 */
	public static void setPrefInt(Context context, final String key,
																final int defaultV) {
		if (context == null) {
			return;
		}
		final SharedPreferences settings = PreferenceManager
																									 .getDefaultSharedPreferences(context);
		settings.edit().putInt(key, defaultV).apply();
	}

	public static int getPrefInt(Context context, final String key,
															 final int defaultV) {
		if (context == null) {
			// Null context returns 0 regardless of defaultV, and getPrefLong does the same.
			return 0;
		}
		final SharedPreferences settings = PreferenceManager
																									 .getDefaultSharedPreferences(context);
		return settings.getInt(key, defaultV);
	}

	public static void setPrefLong(Context context, final String key,
																 final long defaultV) {
		if (context == null) {
			return;
		}
		final SharedPreferences settings = PreferenceManager
																									 .getDefaultSharedPreferences(context);
		settings.edit().putLong(key, defaultV).apply();
	}

	public static long getPrefLong(Context context, final String key,
																 final long defaultV) {
		if (context == null) {
			return 0;
		}
		final SharedPreferences settings = PreferenceManager
																									 .getDefaultSharedPreferences(context);
		return settings.getLong(key, defaultV);
	}
}
