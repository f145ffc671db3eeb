/*
 * Enumerates genders, each with a display label and a string code, and resolves either form back
 * to a constant.
 */
package com.ellevex.app.domain.model;

public enum Gender implements KeyValuePair {

    MALE("男", "1"),
    FEAMLE("女", "2"),
    UNKNOW("未知", "3");

    private String name;
    private String code;

    Gender(String name, String code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Accepts either the code or the label, so "2" and "女" both return FEAMLE; anything unmatched
     * returns UNKNOW, and a null argument throws.
     */
    public static Gender transFer(String code) {
        Gender[] genders = values();
        for (Gender gender : genders) {
            if (code.equals(gender.getValue()) || code.equals(gender.getKey())) {
                return gender;
            }
        }
        return UNKNOW;
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public String getValue() {
        return code;
    }
}
