/*
 * Gson list envelope: items are read from "res", "results" or "result", alongside an integer
 * "count".
 */
package com.ellevex.data.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedResponse<D> {
    @SerializedName(alternate = {"results", "result"}, value = "res")
    public List<D> results;
    @SerializedName("count")
    public int count;
}
