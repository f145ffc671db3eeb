/*
 * Models a resume tag with a display name, value, id and type, plus flags for the editable,
 * sample, customer-entered and checked states. Equality and hashing use only the name and ignore
 * case, so tags that differ only in letter case count as the same tag in sets and in list lookups.
 * getId falls back to the value when the id is empty.
 */
package com.ellevex.app.domain.model;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public class ResumeTag implements ResumeTagValuePair, Serializable {

    public String userId;

    /**
     * Type values for keyword tags and label tags.
     */
    public static final String RESUME_KEYWORDS = "keywords";
    public static final String RESUME_LABELS = "labels";

    public String name;//所有标签展示用它一个字段

    public String value;
    public String id;
    public String type;

    public List<ResumeTag> opts;

    public boolean editAble = false;

    public boolean isSample = false;

    public boolean isCustomer = false;

    public boolean isChecked = false;


    public ResumeTag(String name, String type, String id, String value) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.value = value;
    }

    public ResumeTag() {

    }

    public ResumeTag(boolean isSample) {
        this.isSample = isSample;
    }

    public ResumeTag(String name, String id) {

        this.name = name;
        this.id = id;
    }

    /**
     * Builds a customer-entered keyword tag whose name, value and id are all the given text.
     */
    public ResumeTag(String name) {
        this.name = name;
        this.value = name;
        this.id = name;
        this.isCustomer = true;
        this.type = RESUME_KEYWORDS;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {

        // Any argument that is not a ResumeTag, including null, is unequal; when comparing two
        // tags, both names must be non-null.
        boolean result = false;
        if (o instanceof ResumeTag) {
            ResumeTag resumeTag2 = (ResumeTag) o;
            result = this.getKey().equalsIgnoreCase(resumeTag2.getKey());
        }

        return result;
    }

    @Override
    public int hashCode() {

        // Upper-casing and then lower-casing with Locale.ROOT normalizes case so the hash agrees
        // with equalsIgnoreCase; "Java" and "JAVA" both hash as "java". A null name throws.
        int result = name.toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT).hashCode();
        return result;
    }

    public void setUserId(String userId) {

        this.userId = userId;

    }

    @Override
    public String getId() {
        // A null or empty id yields the value instead.
        return (id == null || id.length() == 0) ? value : id;
    }

    /**
     * Copies name, id, value, userId and type from another tag; opts and the four boolean flags
     * stay unchanged.
     */
    public void transFer(ResumeTag resumeTag) {

        this.name = resumeTag.name;
        this.id = resumeTag.id;
        this.value = resumeTag.value;
        this.userId = resumeTag.userId;
        this.type = resumeTag.type;
    }
}
