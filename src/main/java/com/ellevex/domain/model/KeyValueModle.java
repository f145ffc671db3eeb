/*
 * Generic node in a tree: name and code serve as the KeyValuePair key and value, the parent fields
 * point up, and children holds nodes of type T. getValue yields the text "null" when code is
 * unset, because a null Long concatenates as "null".
 */
package com.ellevex.domain.model;

import java.util.List;

public class KeyValueModle<T extends KeyValuePair> implements KeyValuePair {
    public Long code;
    public String name;

    public Long parentCode;

    public String parentName;

    public List<T> children;

    public KeyValueModle(String name, Long code, String parentName, Long parentId) {
        this.code = code;
        this.name = name;
        this.parentCode = parentId;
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
        return code + "";
    }

}
