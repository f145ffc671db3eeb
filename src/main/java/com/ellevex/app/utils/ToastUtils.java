/*
 * Shows text through one shared Toast, reused across calls so a new message replaces the current
 * text. On a thread named main it updates the toast directly; on any other thread it packs the
 * context, text and duration flag into a Message for ToastHandler.
 */
package com.ellevex.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {
    /**
     * Created when the class loads, so the Handler binds to that thread's Looper; the first use
     * must come from a thread that has one.
     */
    private static Handler handler = new ToastHandler();

    static Toast toast = null;

    public static void showShort(Context context, String text) {
        showToast(context, text, 0);
    }

    public static void showLong(@NonNull Context context, String text) {
        showToast(context, text, 1);
    }


    private static void showToast(Context context, String content, int duration) {
        // The check goes by thread name, not by Looper, so any thread named main takes the direct
        // path.
        if (TextUtils.equals("main", Thread.currentThread().getName())) {
            if (toast == null) {
                // The Context from the first call creates the toast; later calls reuse it whatever
                // Context they pass.
                toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            }
            toast.setDuration(duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.setText(content);
            toast.show();
        } else {
            Message msg = new Message();
            msg.obj =context;
            Bundle bundle = new Bundle();
            bundle.putString("type", content);
            bundle.putInt("duration", duration);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }
}
