/*
 * Enumerates education degrees as label and numeric-code pairs, with DEFAULT for code 0. The two
 * lookups search the constants in declaration order and fall back to DEFAULT when nothing matches.
 */
package com.ellevex.domain.model;

public enum EducationDregreeModel implements KeyValuePair {

    DEFAULT("未知学历", 0),
    COLLAGE("大专", 1),
    BACHELOR("本科", 2),
    MASTER("硕士", 3),
    DOCTOR("博士", 4),
    POST("博士后", 5),
    MBA("MBA", 6);
    private int id;
    private String name;

    /**
     * Matches on the label, for example "硕士" to MASTER. key must not be null. EduExp labels code 0
     * as 其他, which is not a label here, so that text reaches DEFAULT only through the fallback.
     */
    public static EducationDregreeModel transFerFromKey(String key) {
        for (EducationDregreeModel educationDregreeModel : values()) {
            if (key.equals(educationDregreeModel.getKey())) {
                return educationDregreeModel;
            }
        }
        return DEFAULT;
    }

    /**
     * Matches on the code as text, for example "3" to MASTER. Both "0" and any unmatched value
     * give DEFAULT.
     */
    public static EducationDregreeModel transFerFromValue(String key) {
        for (EducationDregreeModel educationDregreeModel : values()) {
            if (key.equals(educationDregreeModel.getValue())) {
                return educationDregreeModel;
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
