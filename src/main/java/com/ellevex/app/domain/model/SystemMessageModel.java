/*
 * Holds one system message's time and content as strings.
 */
package com.ellevex.app.domain.model;

public class SystemMessageModel {

    public String time;

    public String content;
}
