/*
 * Sync states of an email account, each with a label key and a numeric value that getValue returns
 * as text.
 */
package com.ellevex.domain.model;

public enum EmailStatus implements KeyValuePair {
    /**
     * Declaration order is not value order: FAILED (3) comes before SYNFINISHED (2), so ordinal()
     * differs from the value.
     */
    UNSYNC("未同步", 0), SYNCING("同步中", 1),FAILED("同步失败",3), SYNFINISHED("同步完成", 2);
    private String key;
    private int value;

    EmailStatus(String key, int value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getValue() {
        return value + "";
    }

    @Override
    public String getKey() {
        return key;
    }
    /**
     * Matches on the numeric value, for example 3 to FAILED. Any unknown number gives UNSYNC.
     */
    public static EmailStatus transFerfromKey(int status){
        for (EmailStatus jobSearchStatus:EmailStatus.values()){
            if(jobSearchStatus.value==status){
                return jobSearchStatus;
            }
        }
        return UNSYNC;
    }
}
