/*
 * Thin subclass of KeyValueModle whose children are JobType nodes, with both constructors
 * delegating to it.
 */
package com.ellevex.domain.model;

public class JobType extends KeyValueModle<JobType> {

    public JobType(String key, Long code, String parentName, Long parentCode) {
        super(key, code, parentName, parentCode);
    }

    public JobType(String s) {
        super(s);
    }
}
