/*
 * Holds an app update description that Gson parses, mapping server JSON keys such as changelog,
 * url, version, versionCode and force_update onto Java fields.
 */
package com.ellevex.data.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateEntity {
    @SerializedName("changelog")
    public String content;

    @SerializedName("url")
    public String downloadUrl;

    @SerializedName("version")
    private String versionName;

    /**
     * Read from the JSON key versionCode and exposed only through getVersion.
     */
    @SerializedName("versionCode")
    private int version;

    public String channel;
    @SerializedName("force_update")
    public boolean forceUpdate;
    public String type;

    /**
     * Returns the versionCode field sent by the server.
     */
    public int getVersion() {
        return version;
    }
}
