/*
 * Extends ExpEntity with job fields and combines the description and performance text into one
 * labelled string.
 */
package com.ellevex.data.entity;

import android.text.TextUtils;

public class WorkExpEntity extends ExpEntity {

    public String jobtitle;
    public String org;
    public String description;
    public String workperformance;
    public String industrydict;

    /**
     * Joins the two texts, each under a Chinese heading (work content, then work performance), and
     * skips any part that is null or empty; if both are empty the result is "". The performance
     * part always starts with two newlines, so when only workperformance is set the result begins
     * with them.
     */
    public String getDescription() {
        String data = "";
        if (!TextUtils.isEmpty(description)) {
            data += "工作内容:\n\n" + description;
        }
        if (!TextUtils.isEmpty(workperformance)) {
            data += "\n\n工作业绩: \n\n" + workperformance;
        }
        return data;
    }
}
