/*
 * Job-function entry in the KeyValueModle tree, whose children list holds JobType items.
 */
package com.ellevex.app.domain.model;

public class JobType extends KeyValueModle<JobType> {

    public JobType(String key, Long code, String parentName, Long parentCode) {
        super(key, code, parentName, parentCode);
    }

    public JobType(String key) {
        super(key);
    }
}
