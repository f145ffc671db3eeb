/*
 * Read-only contract for an address entry that has an id, a name and a parent id.
 */
package com.ellevex.domain.model;

/**
 * 地址
 */
public interface AddressInterface {
    static final int NO_PARENT_ADDRESS = -1;

    public int getId();

    public String getName();

    public int getParentId(); //取不到父id则返回 NO_PARENT_ADDRESS
}
