/*
 * Gson-mapped record of one activity entry. The alternate names let imageData and jumpUrl be read
 * from any of several JSON keys, while serialization writes only the primary names data and u.
 */
package com.ellevex.domain.model;

import com.google.gson.annotations.SerializedName;

public class AppActivity {

    @SerializedName("ad")
    public String desc;
    @SerializedName(value = "data",alternate = {"handset_image_url", "pc_image_url"})
    public String imageData;
    @SerializedName(value = "u",alternate = {"activity_url", "url"})
    public String jumpUrl;
    @SerializedName("invitation_url")
    public String shareUrl;
    public String name;
    public String type;
    public String title;
    public String code;
}
