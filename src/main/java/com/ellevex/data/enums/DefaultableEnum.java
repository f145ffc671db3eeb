/*
 * Lets an id-based enum constant mark itself as the fallback value.
 */
package com.ellevex.data.enums;

public interface DefaultableEnum extends IdentifiableEnum {
    boolean isDefault();
}
