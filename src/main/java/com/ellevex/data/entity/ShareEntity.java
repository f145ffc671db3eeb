/*
 * Holds a share id that Gson reads from the JSON key share_id.
 */
package com.ellevex.data.entity;

import com.google.gson.annotations.SerializedName;

public class ShareEntity {

    @SerializedName("share_id")
    public String shareId;
}
