// Stand-in for the JPush SDK, which no registry serves: a local notification to post at a given time.
package cn.jpush.android.data;

import java.util.Date;

public class JPushLocalNotification {
    private long notificationId;
    private long builderId;
    private String title;
    private String content;
    private String extras;
    private long broadcastTime;

    public void setNotificationId(long notificationId) {
        this.notificationId = notificationId;
    }

    // Chooses a notification style in JPush; the stand-in posts one plain style.
    public void setBuilderId(long builderId) {
        this.builderId = builderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public void setBroadcastTime(Date time) {
        this.broadcastTime = time.getTime();
    }

    public long getNotificationId() {
        return notificationId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExtras() {
        return extras;
    }

    public long getBroadcastTime() {
        return broadcastTime;
    }
}
