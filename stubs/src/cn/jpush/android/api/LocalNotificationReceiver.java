// Stand-in for the JPush SDK, which no registry serves: fired by the alarm JPushInterface sets, posts
// the kept local notification and forgets it. Tapping it opens the app's launcher activity with the
// extras string under "extras". Must be declared in the manifest as a <receiver>.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalNotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL = "local_notifications";

    @Override
    public void onReceive(Context context, Intent intent) {
        String key = intent.getData() == null ? null : intent.getData().getLastPathSegment();
        String stored = key == null ? null : JPushInterface.prefs(context).getString(key, null);
        if (stored == null) {
            return; // removed or cleared meanwhile
        }
        JPushInterface.prefs(context).edit().remove(key).apply();
        JSONObject json;
        try {
            json = new JSONObject(stored);
        } catch (JSONException e) {
            return;
        }
        int id = (int) Long.parseLong(key);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "提醒", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_popup_reminder)
                .setContentTitle(json.optString("title"))
                .setContentText(json.optString("content"))
                .setAutoCancel(true);
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (open != null) {
            open.putExtra("extras", json.optString("extras"));
            builder.setContentIntent(PendingIntent.getActivity(context, id, open,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        nm.notify(id, builder.build());
    }
}
