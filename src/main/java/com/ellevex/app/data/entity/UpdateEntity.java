/*
 * Gson model of an update-check response; SerializedName maps JSON keys onto differently named
 * fields, notably versionCode to the int version and version to the string versionName.
 */
package com.ellevex.app.data.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateEntity {

    @SerializedName("versionCode")
    private int version;

    @SerializedName("version")
    private String versionName;
    public String type;
    public String channel;
    @SerializedName("changelog")
    public String content;
    @SerializedName("url")
    public String downloadUrl;
    @SerializedName("force_update")
    public boolean forceUpdate;

    /**
     * Returns the versionCode field sent by the server.
     */
    public int getVersion() {
        return version;
    }

}
