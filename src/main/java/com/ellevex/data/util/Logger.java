/*
 * Writes the app's messages to Android logcat through one shared instance. The one-argument calls
 * pass the fixed app tag on to the two-argument forms. Every message goes through String.valueOf,
 * so a null message is logged as the text "null" and does not throw.
 */
package com.ellevex.data.util;

import android.util.Log;

/**
 * The app's log, written to logcat. Calls without a tag use the app's tag.
 */
public class Logger {

    private static final String TAG = "ellevex";
    private static final Logger instance = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return instance;
    }

    public void log(String msg) {
        log(TAG, msg);
    }

    public void log(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void info(String msg) {
        info(TAG, msg);
    }

    public void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
