/*
 * Generic node for a two-level choice list: each entry has a name and a code, an optional parent
 * name and code, and a typed list of child entries.
 */
package com.ellevex.app.domain.model;

import java.util.List;

/**
 * 岗位选择
 */
public class KeyValueModle<T extends KeyValuePair> implements KeyValuePair {

    public String name;//职位名称
    public String parentName;
    public Long parentCode;
    public Long code;//职位code
    public List<T> children;
    public KeyValueModle(String name, Long code, String parentName, Long parentCode) {

        this.code = code;
        this.name = name;

        this.parentCode = parentCode;
        this.parentName = parentName;

    }

    public KeyValueModle() {
    }

    public KeyValueModle(String key) {
        this.name = key;
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public String getValue() {
        // String concatenation turns a null code into "null", which is what the name-only and
        // no-arg constructors leave behind.
        return code + "";
    }
}
