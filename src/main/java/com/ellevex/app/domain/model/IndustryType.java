/*
 * Industry entry in the KeyValueModle tree, typed so that its children list holds IndustryType
 * items.
 */
package com.ellevex.app.domain.model;

public class IndustryType extends KeyValueModle<IndustryType> {

    public IndustryType(String key, Long code, String parentName, Long parentCode) {
        super(key, code, parentName, parentCode);
    }

    public IndustryType(String key) {
        super(key);
    }

}
