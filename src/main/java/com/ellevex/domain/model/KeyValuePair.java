/*
 * Serializable contract that supplies a key string and a value string.
 */
package com.ellevex.domain.model;

import java.io.Serializable;

public interface KeyValuePair extends Serializable {
    public String getKey();

    public String getValue();
}
