package com.ellevex.data.core;

import java.util.List;

/**
 * One page of results of type D together with an int count.
 */
public class PagedResponse<D> {
    @b.c.a.a.c_2(alternate = {"results", "result"}, value = "res")
    public List<D> results;
    @b.c.a.a.c_2("count")
    public int count;
}
