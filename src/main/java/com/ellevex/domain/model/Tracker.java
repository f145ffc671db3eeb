/*
 * Builds a click event record whose category and label come from an AppActivity's type and code.
 */
package com.ellevex.domain.model;

/**
 * 事件统计对象
 */
public class Tracker {
    public String type;
    public String category;
    public String label;

    public Tracker(AppActivity activity) {
        this.type = "click";
        this.category = activity.type;
        this.label = activity.code;
    }
}
