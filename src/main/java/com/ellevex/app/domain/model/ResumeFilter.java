/*
 * A named and identified group of resume tags; the no-arg constructor leaves all three fields
 * null.
 */
package com.ellevex.app.domain.model;

import java.util.List;

public class ResumeFilter {

    public List<ResumeTag> tagList;

    public String name;

    public String id;

    public ResumeFilter() {

    }

    public ResumeFilter(String name, List<ResumeTag> tagList, String id) {

        this.name = name;

        this.tagList = tagList;
        this.id = id;
    }

}
