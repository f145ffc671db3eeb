package com.ellevex.data.entity;

import com.ellevex.data.enums.IdentifiableEnum;

/**
 * Sample of an enum written by id (see EnumDemoConverter).
 */
public enum EnumDemo implements IdentifiableEnum {

    DEMO(0);

    private final int id;

    EnumDemo(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }
}
