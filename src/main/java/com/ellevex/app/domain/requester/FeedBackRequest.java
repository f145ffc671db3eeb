/*
 * Holds feedback text and version set by the constructor; pictures is assigned afterwards, and
 * platform starts with a fixed default.
 */
package com.ellevex.app.domain.requester;

public class FeedBackRequest {

    public String platform = "5";
    public String des;
    public String version;

    public FeedBackRequest(String des, String version) {
        this.des = des;
        this.version = version;
    }

    public String pictures;
}
