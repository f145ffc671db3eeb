/*
 * Holds the content text and time string of one system message.
 */
package com.ellevex.data.entity;

public class SystemMessageEntity {
    public String content;
    public String time;
}
