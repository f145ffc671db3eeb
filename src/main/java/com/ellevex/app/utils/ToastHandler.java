/*
 * Shows the toast for messages that ToastUtils sends from threads other than the one named main:
 * obj carries the Context, and the bundle holds the text under "type" and the duration flag under
 * "duration". It reuses ToastUtils' single shared Toast.
 */
package com.ellevex.app.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 显示非主线程发来的 Toast
 */

final class ToastHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        String content = bundle.getString("type");
        Context context = (Context) msg.obj;
        if (ToastUtils.toast == null) {
            ToastUtils.toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
        }
        // A flag of 1 means long; any other value, including a missing key, means short.
        ToastUtils.toast.setDuration(bundle.getInt("duration") == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        ToastUtils.toast.setText(content);
        ToastUtils.toast.show();
    }
}
