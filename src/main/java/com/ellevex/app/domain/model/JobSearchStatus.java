/*
 * Enumerates job-search states, each a display label (key) and a numeric code returned as text
 * (value).
 */
package com.ellevex.app.domain.model;

public enum JobSearchStatus implements KeyValuePair {

    UNKNOW("未知", 0),
    INCUMBENCY_EMERGENT("离职-正在找工作", 1),
    INCUMBENCY_CONSIDER("在职-急需新工作", 2),
    INCUMBENCY_UNCONSIDER("在职-考虑换工作", 3),
    DIMISSION_LOOKINGFOR("在职-不考虑换工作", 4);

    private String key;
    private int value;

    JobSearchStatus(String name, int code) {
        this.key = name;
        this.value = code;
    }

    /**
     * Resolves by label only, and unmatched labels give UNKNOW. A null key fails every equals
     * check, so it also yields UNKNOW rather than throwing.
     */
    public static JobSearchStatus transFerfromKey(String key) {
        JobSearchStatus[] status = values();
        for (JobSearchStatus status1 : status) {
            if (status1.getKey().equals(key)) {
                return status1;
            }
        }
        return UNKNOW;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value + "";
    }
}
