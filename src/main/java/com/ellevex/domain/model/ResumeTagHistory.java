/*
 * Wraps a list of resume tags, keeping the given list as passed.
 */
package com.ellevex.domain.model;

import java.util.List;

public class ResumeTagHistory {
    public List<ResumeTag> resumeTagList;

    public ResumeTagHistory(List<ResumeTag> data) {
        resumeTagList = data;
    }
}
