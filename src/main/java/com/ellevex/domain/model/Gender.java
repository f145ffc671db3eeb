/*
 * Gender constants with a label key and a code value. transFer accepts either the code or the
 * label, so "2" or "女" gives FEAMLE and anything else gives UNKNOW. code must not be null, because
 * equals is called on it.
 */
package com.ellevex.domain.model;

public enum Gender implements KeyValuePair {
    MALE("男", "1"), FEAMLE("女", "2"), UNKNOW("未知", "0");
    private String name, code;

    Gender(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public static Gender transFer(String code) {
        for (Gender gender:values()){
            if (code.equals(gender.getValue())||code.equals(gender.getKey())) {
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
