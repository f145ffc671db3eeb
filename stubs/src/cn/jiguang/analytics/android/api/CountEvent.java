// Stand-in for the JAnalytics (Jiguang analytics) SDK, which no registry serves: a counted event.
package cn.jiguang.analytics.android.api;

public class CountEvent {
    private final String eventId;

    public CountEvent(String eventId) {
        this.eventId = eventId;
    }
}
