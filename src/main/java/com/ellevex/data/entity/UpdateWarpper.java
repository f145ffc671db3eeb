/*
 * Wraps the UpdateEntity that Gson finds under one fixed JSON key.
 */
package com.ellevex.data.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateWarpper {
    @SerializedName("jlb:android:1001")
    public UpdateEntity updateEntity;
}
