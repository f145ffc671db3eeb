/*
 * Holds one job type tree node, with its parent's code and name stored in the same record next to
 * its own. PositionEntityDao reads and writes it through the getters, the setters and the
 * five-argument constructor.
 */
package com.ellevex.data.entity;

/**
 * One node of the job type tree, stored flat with its parent's code and name (null at the top).
 */
public class PositionEntity {

    public Long id;
    public String name;
    public Long code;
    public Long parentCode;
    public String parentName;

    /**
     * Leaves id null, so on insert the DAO gets a new row id and writes it back into this object.
     */
    public PositionEntity(String name, Long code, Long parentCode, String parentName) {
        this(null, name, code, parentCode, parentName);
    }

    public PositionEntity(Long id, String name, Long code, Long parentCode, String parentName) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.parentCode = parentCode;
        this.parentName = parentName;
    }

    /**
     * Returns the node name, the same value as getName.
     */
    public String getKey() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCode() {
        return code;
    }

    public void setCode(Long code) {
        this.code = code;
    }

    public Long getParentCode() {
        return parentCode;
    }

    public void setParentCode(Long parentCode) {
        this.parentCode = parentCode;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }
}
