/*
 * Holds a user's account fields, with helpers for a thumbnail avatar URL and a display name.
 */
package com.ellevex.domain.model;

public class UserInfo {
    public String id;           // 用户id
    public String name;         // 用户姓名
    public String code;         // 用户编码
    public String phone;        // 用户手机号
    public String username;     // 用户登录名
    public String email;        // 邮箱
    public String headImg;      // 头像
    public String password;     // 登录密码
    public boolean isGuest;     // 是否为访客账号

    /**
     * Appends a fixed 200 by 200 image-view query to headImg.
     */
    public String getSmallUrl() {
        return headImg + "?imageView2/1/w/200/h/200";
    }

    /**
     * Falls back to username when name is null or empty.
     */
    public String getName() {
        if (name == null || name.length() == 0) {
            return username;
        }
        return name;
    }
}
