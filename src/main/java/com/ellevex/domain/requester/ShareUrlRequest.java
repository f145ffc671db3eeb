/*
 * Pairs an id with a show flag for one share-link request.
 */
package com.ellevex.domain.requester;

public class ShareUrlRequest {

    public String id;
    public boolean isShow;

    public ShareUrlRequest(String id, boolean isShow) {
        this.id = id;
        this.isShow = isShow;
    }
}
