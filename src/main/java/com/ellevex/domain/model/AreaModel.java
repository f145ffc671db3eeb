/*
 * Pairs a name with an integer code and exposes them as a KeyValuePair key and value.
 */
package com.ellevex.domain.model;

public class AreaModel implements KeyValuePair {

    public String name;

    public int code;

    public AreaModel(String key, int value) {
        this.name = key;
        this.code = value;
    }

    public AreaModel() {

    }

    @Override
    public String getKey() {
        // When the name is null or empty, a fixed label is returned instead, so the key is never
        // null.
        if (name == null || name.isEmpty()) {
            return "未知地区";
        }
        return this.name;
    }

    @Override
    public String getValue() {
        return code + "";
    }

}
