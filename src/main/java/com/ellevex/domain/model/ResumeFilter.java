/*
 * A named, identified group of ResumeTag entries. The constructor stores the list as given,
 * without copying it.
 */
package com.ellevex.domain.model;

import java.util.List;

public class ResumeFilter {
    public String id;
    public String name;
    public List<ResumeTag> tagList;

    public ResumeFilter() {
    }

    public ResumeFilter(String name, List<ResumeTag> tagList, String id) {
        this.name = name;
        this.tagList = tagList;
        this.id = id;
    }
}
