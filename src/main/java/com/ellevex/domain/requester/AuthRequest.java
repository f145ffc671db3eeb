/*
 * Carries the fields of one authentication call. authType picks one of the listed actions, and
 * origin is PHONE or EMAIL. Gson maps each field to the JSON key named in its annotation.
 */
package com.ellevex.domain.requester;

import com.google.gson.annotations.SerializedName;

public class AuthRequest {
    //声明一个公共的枚举
    public enum AuthType {REGISTER, LOGIN, FIND_PSW, AUTHENTICATION_MAIL_OR_PHONE, SEND_AUTH_CODE,GUEST_LOGIN, MODIFY_PSW,VERIFY_AUTH_CODE,BIND_ACCOUNT,REFRESH}
    public enum Origin{PHONE,EMAIL}

    /**
     * Gson writes an enum value by its constant name, such as LOGIN.
     */
    @SerializedName("authType")
    public AuthType authType;

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("phone")
    public String phone;

    @SerializedName("name")
    public String name;

    @SerializedName("origin")
    public Origin origin;

    @SerializedName("code")
    public String code;

    @SerializedName("userId")
    public String userId;

    @SerializedName("username")
    public String username;
}
