/*
 * Holds an area's name and numeric code, and exposes them through KeyValuePair as the name and the
 * code as text.
 */
package com.ellevex.app.domain.model;

/**
 * 区域选择
 */
public class AreaModel implements KeyValuePair {

    public String name;//区域名称

    public int code;//区域id

    public AreaModel(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public AreaModel() {
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public String getValue() {
        // The no-arg constructor leaves code at 0, so an unset area yields "0".
        return code + "";
    }
}
