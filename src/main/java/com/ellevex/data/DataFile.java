/*
 * Lists the three bundled JSON resource files; each constant stores its filename as both key and
 * value, so either KeyValuePair accessor returns the filename.
 */
package com.ellevex.data;

import com.ellevex.domain.model.KeyValuePair;

/**
 * 用于标识app内读取的资源文件列表
 */
public enum DataFile implements KeyValuePair {
    CITY("city.json"), INDUSTRY("industry.json"), FUNCTION("function.json");

    DataFile(String key) {
        this.key = key;
        this.value = key;
    }

    private String key;
    private String value;

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
