/*
 * Holds one user's profile, which UserAccountDao reads and writes with id as the table key. Every
 * field is saved except password and code, which have no column, so a stored account always comes
 * back with both set to null.
 */
package com.ellevex.data.entity;

/**
 * The signed-in user. url is the avatar. password and code are sent with password and binding
 * changes only and are not stored.
 */
public class UserAccount {

    public String id;
    public String name;
    public String phone;
    public String username;
    public String url;
    public String email;
    /**
     * Saved as an INTEGER column that is 1 for true and 0 for false; any nonzero value reads back
     * as true.
     */
    public boolean guest;
    public String password;
    public String code;

    public UserAccount() {
    }

    /**
     * An example that matches the account with this id.
     */
    public UserAccount(String id) {
        this.id = id;
    }

    /**
     * The constructor UserAccountDao.readEntity uses to build an account from a row, which is why
     * it takes no password or code.
     */
    public UserAccount(String id, String name, String phone, String username, String url, String email, boolean guest) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.username = username;
        this.url = url;
        this.email = email;
        this.guest = guest;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }
}
