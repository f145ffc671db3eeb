/*
 * Defines an address entry with an id, a name and a parent id.
 */
package com.ellevex.app.domain.model;

public interface AddressInterface {

    int NO_PARENT_ADDRESS = -1;

    int getId();

    String getName();

    int getParentId();

}
