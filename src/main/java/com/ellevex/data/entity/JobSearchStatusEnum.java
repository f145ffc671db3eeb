package com.ellevex.data.entity;

import com.ellevex.data.enums.DefaultableEnum;

/**
 * Job search status as the backend sends it, by integer id; unknown ids read as UNKNOW.
 */
public enum JobSearchStatusEnum implements DefaultableEnum {

    UNKNOW(0), INCUMBENCY_CONSIDER(1), INCUMBENCY_UNCONSIDER(2), DIMISSION_LOOKINGFOR(3);

    private final int id;

    JobSearchStatusEnum(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean isDefault() {
        return this == UNKNOW;
    }
}
