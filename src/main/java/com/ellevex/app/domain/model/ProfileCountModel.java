/*
 * Holds the starred and label counts as strings; the constructor takes the label count first and
 * the starred count second.
 */
package com.ellevex.app.domain.model;

public class ProfileCountModel {

    public String staredCount;

    public String labelCount;

    public ProfileCountModel(String labelCount, String staredCount) {
        this.labelCount = labelCount;
        this.staredCount = staredCount;
    }

}
