/*
 * Wraps a list of resume tags and keeps the caller's list object itself rather than a copy.
 */
package com.ellevex.app.domain.model;

import java.util.List;

public class ResumeTagHistory {

    public List<ResumeTag> resumeTagList;

    public ResumeTagHistory(List<ResumeTag> mapList) {

        this.resumeTagList = mapList;
    }

}
