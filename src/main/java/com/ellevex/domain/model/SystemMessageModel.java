/*
 * Holds the content and time text of one system message.
 */
package com.ellevex.domain.model;

public class SystemMessageModel {
    public String content;//内容
    public String time;
}
