package com.ellevex.data.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateEntity {
    @SerializedName("changelog")
    public String content;

    @SerializedName("url")
    public String downloadUrl;

    @SerializedName("version")
    private String versionName;

    @SerializedName("versionCode")
    private int version;

    public String channel;
    @SerializedName("force_update")
    public boolean forceUpdate;
    public String type;

    /**
     * Derived from versionName, not the versionCode field: "1.2.3" gives 123. A null or
     * non-numeric versionName throws.
     */
    public int getVersion() {
        int i = Integer.valueOf(versionName.replace(".", ""));
        return i;
    }
}
