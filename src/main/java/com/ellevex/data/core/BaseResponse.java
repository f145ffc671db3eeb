package com.ellevex.data.core;

/**
 * Response envelope with a payload of type D, a message and an int code.
 */
public class BaseResponse<D> {
    @b.c.a.a.c_2(alternate = {"data", "preview_url"}, value = "dat")
    public D data;
    @b.c.a.a.c_2("msg")
    public String msg;
    @b.c.a.a.c_2("code")
    public int code;
}
