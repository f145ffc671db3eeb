/*
 * Serializable contract for an item that carries a mutable flag marking it as the last one.
 */
package com.ellevex.app.domain.entity;

import java.io.Serializable;

public interface LastMarkInterface extends Serializable {
    boolean isLast();

    void setLast(boolean isLast);
}
