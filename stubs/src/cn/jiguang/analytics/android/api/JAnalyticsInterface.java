// Stand-in for the JAnalytics (Jiguang analytics) SDK, which no registry serves: there is no
// analytics service to report to, so events are accepted and dropped.
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {
    public static void onEvent(Context context, CountEvent event) {
    }
}
