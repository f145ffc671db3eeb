/*
 * Pairs an image path with a user id; both are set by the constructor yet stay public and mutable.
 */
package com.ellevex.app.domain.requester;

public class ModifyAvatarRequester {


    public String path;
    public String userId;

    public ModifyAvatarRequester(String path, String userId) {
        this.path = path;
        this.userId = userId;
    }
}
