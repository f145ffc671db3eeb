/*
 * Holds HTTP header names and the Host header value as string constants.
 */
package com.ellevex.app.data;

public class Constants {

    public static final String HEAD_HOST_KEY="Host";

    public static final String HEAD_HOST_VALUE="jlb";

    public static final String HEAD_TOKEN_KEY="Authorization";
}
