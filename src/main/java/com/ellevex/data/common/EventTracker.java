/*
 * Reports one user action to two analytics libraries, JAnalytics then Umeng, sending the same code
 * string from the given EventType to each.
 */
package com.ellevex.data.common;

import android.content.Context;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.umeng.analytics.MobclickAgent;

public class EventTracker {
    public static void trackEvent(Context context, EventType eventType) {
        //极光统计
        CountEvent cEvent = new CountEvent(eventType.getType());
        JAnalyticsInterface.onEvent(context, cEvent);

        //友盟统计
        MobclickAgent.onEvent(context, eventType.getType());
    }
}
