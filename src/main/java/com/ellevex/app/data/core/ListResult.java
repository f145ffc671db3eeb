/*
 * Paged list envelope for Gson; the list is read from "res", "results" or "result".
 */
package com.ellevex.app.data.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResult<D>{

	public int count;

	public String next;

	public String previous;

	@SerializedName(value = "res", alternate = {"results","result"})
	public List<D> results;
}
