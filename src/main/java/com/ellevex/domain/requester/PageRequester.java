/*
 * Holds a page number, a page size and a payload of type DATA.
 */
package com.ellevex.domain.requester;

public class PageRequester<DATA>{
    public int page;
    public int pageSize;
    public DATA data;
}
