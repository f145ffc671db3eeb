// Stand-in for the JPush SDK, which no registry serves: local notifications only. Each one is kept in
// SharedPreferences (so it outlives the process) and an AlarmManager alarm fires
// LocalNotificationReceiver at its time, which posts it through NotificationManager.
package cn.jpush.android.api;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.data.JPushLocalNotification;

public class JPushInterface {
    static final String PREFS = "jpush_local_notifications";

    public static void addLocalNotification(Context context, JPushLocalNotification n) {
        JSONObject json = new JSONObject();
        try {
            json.put("title", n.getTitle());
            json.put("content", n.getContent());
            json.put("extras", n.getExtras());
            json.put("time", n.getBroadcastTime());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        long id = n.getNotificationId();
        prefs(context).edit().putString(String.valueOf(id), json.toString()).apply();
        // A time already past fires at once.
        alarms(context).set(AlarmManager.RTC_WAKEUP, n.getBroadcastTime(), alarmIntent(context, id));
    }

    public static void removeLocalNotification(Context context, long id) {
        alarms(context).cancel(alarmIntent(context, id));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel((int) id);
        prefs(context).edit().remove(String.valueOf(id)).apply();
    }

    public static void clearLocalNotifications(Context context) {
        for (String key : prefs(context).getAll().keySet()) {
            removeLocalNotification(context, Long.parseLong(key));
        }
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static AlarmManager alarms(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    // The data Uri carries the id, so each notification has its own PendingIntent (extras do not
    // tell PendingIntents apart).
    private static PendingIntent alarmIntent(Context context, long id) {
        Intent intent = new Intent(context, LocalNotificationReceiver.class)
                .setData(Uri.parse("jpushlocal://notification/" + id));
        return PendingIntent.getBroadcast(context, (int) id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
