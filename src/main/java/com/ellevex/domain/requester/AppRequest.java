/*
 * Plain carrier of the app's name, type, channel, channel number and version code.
 */
package com.ellevex.domain.requester;

public class AppRequest {

    public String name;
    public String type;
    public String channel;
    public String channelNum;
    public int versionCode;

}
