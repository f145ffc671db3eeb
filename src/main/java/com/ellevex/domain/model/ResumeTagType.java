/*
 * Enumerates the kinds of resume tag, including an unknown kind.
 */
package com.ellevex.domain.model;

public enum ResumeTagType {
    KEYWORDS, LABLES, UNKNOW
}
