/*
 * Holds a user's profile and login data.
 */
package com.ellevex.app.domain.model;

public class UserInfo {

    public String id;
    public String name;
    public String headImg;

    public String username;
    public String password;
    public String phone;
    public boolean isGuest;
    public String code;
    public String email;

    public String getSmallUrl() {
        // Appends an image query that asks for a 200 by 200 version of the head image.
        return headImg + "?imageView2/1/w/200/h/200";
    }

    public String getName() {
        // Falls back to username when name is null or empty.
        return (name == null || name.length() == 0) ? username : name;
    }
}
