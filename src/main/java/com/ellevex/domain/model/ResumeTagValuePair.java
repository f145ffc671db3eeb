/*
 * Adds an id accessor to the key and value pair contract.
 */
package com.ellevex.domain.model;

public interface ResumeTagValuePair extends KeyValuePair {
    public String getId();
}
