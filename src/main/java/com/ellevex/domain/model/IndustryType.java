/*
 * Thin subclass of KeyValueModle whose children are IndustryType nodes. Both constructors pass
 * their arguments straight to the superclass.
 */
package com.ellevex.domain.model;

public class IndustryType extends KeyValueModle<IndustryType> {


    public IndustryType(String key, Long code, String parentName, Long parentCode) {
        super(key, code, parentName, parentCode);
    }

    public IndustryType(String s) {
        super(s);
    }
}
