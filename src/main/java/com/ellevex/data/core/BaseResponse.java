/*
 * Gson reply envelope: the payload is read from "dat", "data" or "preview_url", alongside a
 * message and a numeric code.
 */
package com.ellevex.data.core;

import com.google.gson.annotations.SerializedName;

public class BaseResponse<D> {
    @SerializedName(alternate = {"data", "preview_url"}, value = "dat")
    public D data;
    @SerializedName("msg")
    public String msg;
    @SerializedName("code")
    public int code;
}
