/*
 * Reminder record with an icon value, text, a date and an int id. Gson reads and writes it under
 * the same field names, and RemindItemDao stores it as a row of REMIND_ITEM.
 */
package com.ellevex.data.core;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RemindItem {
    /**
     * 图标
     */
    @SerializedName("lefIcon")
    private int lefIcon;
    /**
     * 内容
     */
    @SerializedName("content")
    public String content;
    /**
     * 日期
     */
    @SerializedName("date")
    public Date date;
    //id
    @SerializedName("id")
    public int id;

    public RemindItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLefIcon() {
        return lefIcon;
    }

    public void setLefIcon(int lefIcon) {
        this.lefIcon = lefIcon;
    }

    /**
     * The argument order matches the table's column order, so RemindItemDao.readEntity passes
     * cursor columns 0 to 3 straight into it.
     */
    public RemindItem(int lefIcon, String content, Date date, int id) {
        this.lefIcon = lefIcon;
        this.content = content;
        this.date = date;
        this.id = id;
    }
}
