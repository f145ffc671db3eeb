package com.ellevex.data.entity;

import com.ellevex.data.enums.DefaultableEnum;

/**
 * Education degree as the backend sends it, by integer id; unknown ids read as DEFAULT.
 */
public enum EducationDegreeEnum implements DefaultableEnum {

    DEFAULT(0), COLLAGE(1), BACHELOR(2), MASTER(3), DOCTOR(4), POST(5), MBA(6);

    private final int id;

    EducationDegreeEnum(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean isDefault() {
        return this == DEFAULT;
    }
}
