package com.ellevex.data.entity;

import com.ellevex.domain.model.AddressInterface;

/**
 * One area of the flattened area tree, with the code of its parent (NO_PARENT_ADDRESS at the
 * top).
 */
public class AreaData implements AddressInterface {

    private String name;
    private int id;
    private int parentId;

    public AreaData() {
    }

    public AreaData(String name, int id, int parentId) {
        this.name = name;
        this.id = id;
        this.parentId = parentId;
    }

    public AreaData(AreaData other) {
        this(other.name, other.id, other.parentId);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getParentId() {
        return parentId;
    }

    /**
     * The option pickers show an item by its text.
     */
    @Override
    public String toString() {
        return name;
    }
}
