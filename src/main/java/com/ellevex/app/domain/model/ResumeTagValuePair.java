/*
 * Adds an id to the key/value pair so that resume tags can be identified.
 */
package com.ellevex.app.domain.model;

/**
 * 简历标签类型
 */
public interface ResumeTagValuePair extends KeyValuePair {
    String getId();

}
