/*
 * Generic wrapper pairing any payload with a page number and page size.
 */
package com.ellevex.app.domain.requester;

public class PageRequester<DATA> {

    public DATA data;
    public int page;
    public int pageSize;

}
