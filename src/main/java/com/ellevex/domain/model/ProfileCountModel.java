/*
 * Holds two counts as strings, set through the constructor. The fields stay public and writable.
 */
package com.ellevex.domain.model;

public class ProfileCountModel {
    public String labelCount;
    public String staredCount;

    public ProfileCountModel(String labelCount, String staredCount) {
        this.labelCount = labelCount;
        this.staredCount = staredCount;
    }
}
