package com.ellevex.data.enums;

/**
 * 说明：
 * 此接口用来规范枚举的 id值，必须具有唯一性
 *
 */
public interface IdentifiableEnum {
    /**
     * This id is the value EnumIdAdapter writes to JSON and matches on when reading.
     */
    int getId();
}
