/*
 * Response envelope holding a numeric code, a message and a typed payload.
 */
package com.ellevex.app.data.core;

public class HttpResult<D> {

	public int code;

	public String msg;

	public D data;
}
