/*
 * Public-field holder passed as the argument to UpdateRepo.getUpdateInfo.
 */
package com.ellevex.app.domain.requester;

public class AppRequest {

    public String name;
    public String type;
    public String channel;
    public int versionCode;
    public String channelNum;

}
