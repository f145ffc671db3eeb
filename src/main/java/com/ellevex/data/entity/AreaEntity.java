package com.ellevex.data.entity;

import java.util.List;

/**
 * An area as the backend and the area file give it: a name, its code and its sub-areas.
 */
public class AreaEntity {

    public String name;
    public int code;
    public List<AreaEntity> children;
}
