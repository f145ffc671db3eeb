/*
 * Enumerates education levels, each pairing a display label (key) with a numeric id returned as
 * text (value). Two lookups map a label or an id string back to a constant, and both fall back to
 * DEFAULT when nothing matches.
 */
package com.ellevex.app.domain.model;

/**
 * 学历类型
 */
public enum EducationDregreeModel implements KeyValuePair {

    DEFAULT("", 0),//默认
    COLLAGE("大专", 1),
    BACHELOR("本科", 2),
    MASTER("硕士", 3),
    DOCTOR("博士", 4),
    POST("博士后", 5),
    MBA("MBA", 6);

    private int id;
    private String name;

    /**
     * Linear scan over values() comparing labels; a null name throws NullPointerException because
     * equals is called on it.
     */
    public static EducationDregreeModel transFerFromKey(String name) {
        EducationDregreeModel[] types = values();
        for (EducationDregreeModel modle : types) {
            if (name.equals(modle.getKey())) {
                return modle;
            }
        }
        return DEFAULT;
    }

    /**
     * Compares against getValue(), so "3" yields MASTER and an unmatched id such as "9" yields
     * DEFAULT; a null id throws.
     */
    public static EducationDregreeModel transFerFromValue(String id) {
        EducationDregreeModel[] types = values();
        for (EducationDregreeModel modle : types) {
            if (id.equals(modle.getValue())) {
                return modle;
            }
        }
        return DEFAULT;
    }

    EducationDregreeModel(String name, int id) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String getKey() {
        return name;
    }

    @Override
    public String getValue() {
        return id + "";
    }
}
