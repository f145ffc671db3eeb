/*
 * Schedules JPush local notifications for reminder items. addNotifyCationList replaces all
 * scheduled ones: it clears them, then adds each item of type 1 whose put time lies after
 * DateHelper.today(). Each notification uses the item's id, parsed to an int, as its notification
 * id, which is the id removeNotifyCation expects.
 */
package com.ellevex.app.core;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.google.gson.Gson;
import com.ellevex.app.domain.entity.RemarkItem;
import com.ellevex.app.domain.utils.DateHelper;
import com.ellevex.app.domain.utils.DateType;

import java.util.Date;
import java.util.List;

public class NotifyCationManager {

    public static NotifyCationManager notifyCationManager;

    private NotifyCationManager() {
    }

    /**
     * Lazily creates the shared instance.
     */
    public static NotifyCationManager getInstance() {
        if (notifyCationManager == null) {
            notifyCationManager = new NotifyCationManager();
        }
        return notifyCationManager;
    }

    public void addNotifyCationList(Context mContext, List<? extends RemarkItem> remarks) {
        // Clearing first makes the list the full set of scheduled reminders, so items removed from
        // it stop firing.
        clearNotifyCation(mContext);
        Date date = DateHelper.today();
        long now = date.getTime();
        for (RemarkItem remarkItem : remarks) {
            // The put time is parsed with DATE_FORMAT_YYMMDDHH and compared in milliseconds
            // against the value from DateHelper.today().
            long remainder = DateHelper.parseDate(DateType.DATE_FORMAT_YYMMDDHH, remarkItem.getPutTime()).getTime();
            if (remainder > now && remarkItem.getType() == 1) {
                addNotifyCation(mContext, remarkItem);
            }
        }
    }

    public void addNotifyCation(Context mContext, RemarkItem remarkItem) {
        if (remarkItem.getType() == 1) {
            JPushLocalNotification jPushLocalNotification = new JPushLocalNotification();
            // Integer.valueOf throws NumberFormatException when the id is not numeric.
            jPushLocalNotification.setBuilderId((int) Integer.valueOf(remarkItem.getId()));
            jPushLocalNotification.setContent(remarkItem.getTitle());
            // The whole item is stored as JSON in the extras.
            jPushLocalNotification.setExtras(new Gson().toJson(remarkItem));
            jPushLocalNotification.setTitle("提醒");
            jPushLocalNotification.setNotificationId(Integer.valueOf(remarkItem.getId()));
            jPushLocalNotification.setBroadcastTime(DateHelper.parseDate(DateType.DATE_FORMAT_YYMMDDHH, remarkItem.getPutTime()));
            JPushInterface.addLocalNotification(mContext, jPushLocalNotification);
        }
    }

    public void clearNotifyCation(Context mContext) {
        JPushInterface.clearLocalNotifications(mContext);
    }

    public void removeNotifyCation(Context mContext, int id) {
        JPushInterface.removeLocalNotification(mContext, id);
    }
}
