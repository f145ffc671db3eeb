/*
 * Models a resume tag that can be shown, compared and serialised for requests. Equality and
 * hashing look only at name and type, getId falls back to value when id is blank, and toString
 * builds the small JSON object sent for each tag.
 */
package com.ellevex.domain.model;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 简历归档标签.
 */
public class ResumeTag implements ResumeTagValuePair, Serializable {
    public static final String RESUME_LABELS = "labels";
    public static final String RESUME_KEYWORDS = "keywords";
    public boolean editAble = false;//可否编辑
    public boolean isSample = false;
    public boolean isCustomer = false;//是否是用户自定义的标签
    public boolean isChecked = false;
    public String name;
    public String type;
    public String value;
    public List<ResumeTag> opts;
    public String id;
    public String userId;

    public ResumeTag(String name, String id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Builds a user-defined keyword tag whose name, value and id are all the given text.
     */
    public ResumeTag(String name) {
        this.name = name;
        this.value = name;
        this.id = name;
        this.isCustomer = true;
        this.type = RESUME_KEYWORDS;
    }

    public ResumeTag(String name, String type, String id, String value) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.value = value;
    }

    public ResumeTag() {

    }

    public ResumeTag(boolean isSameple) {
        this.isSample = isSameple;
    }

    public String getType() {

        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getKey() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ResumeTag tag = (ResumeTag) o;
        // Tags with equal name and type are equal even when id, value or flags differ, so a set
        // keeps only one of them.
        return Objects.equals(name, tag.name) && Objects.equals(type, tag.type);
    }

    @Override
    public int hashCode() {

        return Objects.hash(name, type);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getId() {
        return id == null || id.length() == 0 ? value : id;
    }

    /**
     * Copies the identifying text fields only; editAble, isSample, isCustomer, isChecked and opts
     * stay as they were.
     */
    public void transFer(ResumeTag value) {
        this.name = value.name;
        this.id = value.id;
        this.value = value.value;
        this.userId = value.userId;
        this.type = value.type;
    }

    @Override
    public String toString() {
        // User-defined tags send only their name; other tags send id and name, for example
        // {"id":"7","name":"a"}. A null name is written as the text null.
        return isCustomer ? "{\"name\":\"" + escapeJson(name) + "\"}" : "{\"id\":\"" + id + "\",\"name\":\"" + escapeJson(name) + "\"}";
    }

    private static String escapeJson(String s) {
        if (s == null) return null;
        // Backslashes are escaped before quotes; the other order would double the backslash just
        // added before each quote.
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
