/*
 * Pairs an image path with a user id for one avatar change.
 */
package com.ellevex.domain.requester;

public class ModifyAvatarRequester {

    public String path;
    public String userId;

    public ModifyAvatarRequester(String path, String userId) {
        this.path = path;
        this.userId = userId;
    }

}
