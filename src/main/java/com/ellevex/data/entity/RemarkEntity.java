package com.ellevex.data.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A remark or reminder on a résumé. type is 0 remark, 1 reminder, 2 system message.
 */
public class RemarkEntity {

    public String id;
    public String description;
    public int type;
    public Date time;
    /**
     * The résumé the remark belongs to, sent as a nested object.
     */
    @SerializedName("resume")
    public ResumeEntity resumeId;
}
