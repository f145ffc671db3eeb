/*
 * Holds one feedback text and version. The constructor fixes platform to "5" and leaves pictures
 * null.
 */
package com.ellevex.domain.requester;

public class FeedBackRequest {

    public String platform;
    public String version;
    public String des;
    public String pictures;

    public FeedBackRequest(String des,String version) {
        this.platform = "5";
        this.des = des;
        this.version = version;
    }

}
