/*
 * Names the static JSON resource files; each constant returns its file name as both key and value
 * through KeyValuePair.
 */
package com.ellevex.app.data;

import com.ellevex.domain.model.KeyValuePair;

public enum ApiInfo implements KeyValuePair {

    CITY("city.json"),

    INDUSTRY("industry.json"),

    FUNCTION("function.json");

    private String name;

    private String value;

    private ApiInfo(String name) {
        this.name = name;
        this.value = name;
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
