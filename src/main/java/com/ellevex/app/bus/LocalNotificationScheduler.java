/*
 * Turns resume events of type 1 into JPush local notifications that fire at each event's put time.
 * scheduleRemarks replaces every pending local notification with one per future event, while
 * scheduleRemark adds a single one.
 */
package com.ellevex.app.bus;

import android.content.Context;

import app.resume.model.ResumeEvent;
import app.resume.text.DateFormats;
import app.resume.text.DateUtil;

import com.google.gson.Gson;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import java.util.List;

public class LocalNotificationScheduler {


    public static LocalNotificationScheduler instance;

    private LocalNotificationScheduler() {

    }

    public static LocalNotificationScheduler getInstance(){
        if(instance == null) {
            instance = new LocalNotificationScheduler();
        }
        return instance;
    }

    public void scheduleRemarks(Context context, List <? extends ResumeEvent> remarkItemList){
        // Clearing first makes the list a full replacement of earlier schedules; an empty list
        // just cancels everything.
        cancelNotifications(context);
        long currentTime = DateUtil.now().getTime();
        ResumeEvent item;
        for(int i = 0; i < remarkItemList.size(); i++){
            item = remarkItemList.get(i);
            long reminderTime = DateUtil.parse(DateFormats.DATE_FORMAT_YYMMDDHH, item.getPutTime()).getTime();
            // Events whose put time is now or earlier, or whose type is not 1, are skipped.
            if(reminderTime > currentTime && item.getType() == 1){
                scheduleRemark(context, item);
            }
        }
    }

    public void scheduleRemark(Context context, ResumeEvent remarkItem){
        if(remarkItem.getType() != 1){
            return;
        }
        JPushLocalNotification ln = new JPushLocalNotification();
        // The id must parse as an integer, or Integer.valueOf throws NumberFormatException; the
        // same number serves as builder id and notification id.
        ln.setBuilderId(Integer.valueOf(remarkItem.getId()));
        ln.setContent(remarkItem.getTitle());
        // The whole event is serialized to JSON and attached as the notification's extras.
        ln.setExtras(new Gson().toJson(remarkItem));
        ln.setTitle("提醒");
        ln.setNotificationId(Integer.valueOf(remarkItem.getId()));
        ln.setBroadcastTime(DateUtil.parse(DateFormats.DATE_FORMAT_YYMMDDHH, remarkItem.getPutTime()));
        JPushInterface.addLocalNotification(context, ln);
    }

    public void cancelNotifications(Context context) {
        JPushInterface.clearLocalNotifications(context);
    }

}
