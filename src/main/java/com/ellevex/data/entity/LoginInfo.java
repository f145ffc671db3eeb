package com.ellevex.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a login: the user id and its tokens.
 */
public class LoginInfo {

    public String id;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refershToken;
}
