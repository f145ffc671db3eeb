package com.ellevex.data.entity;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fields shared by work, project and education experiences. expType is not sent by the backend:
 * the caller sets it from the list it asked for.
 */
public class ExpEntity {

    public String resumeId;
    @SerializedName("id")
    public String workExpId;
    public Date startedat;
    public Date endedat;
    private String expType;

    public String getExpType() {
        return expType;
    }

    public void setExpType(String expType) {
        this.expType = expType;
    }

    /**
     * "yyyy.MM", or "" when unset; the experience models read "" as no date.
     */
    public String getStartedat() {
        return format(startedat);
    }

    /**
     * "yyyy.MM", or "" when unset (the models then show "至今").
     */
    public String getEndedat() {
        return format(endedat);
    }

    private static String format(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy.MM", Locale.getDefault()).format(date);
    }
}
