/*
 * Job-search states, each with a label key and a numeric value returned as text by getValue.
 */
package com.ellevex.domain.model;

public enum JobSearchStatus implements KeyValuePair {
    UNKNOW("未知", 0), INCUMBENCY_CONSIDER("正在看机会", 1), INCUMBENCY_UNCONSIDER("观望", 2), DIMISSION_LOOKINGFOR("不看机会", 3);
    private String key;
    private int value;

    JobSearchStatus(String key, int value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Matches on the label text, not the number. For example, "观望" gives INCUMBENCY_UNCONSIDER,
     * while "2" or null gives UNKNOW, because equals(null) is false.
     */
    public static JobSearchStatus transFerfromKey(String status) {
        for (JobSearchStatus jobSearchStatus : JobSearchStatus.values()) {
            if (jobSearchStatus.getKey().equals(status)) {
                return jobSearchStatus;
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
