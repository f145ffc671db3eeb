/*
 * Id-based Gson adapter for EnumDemo whose getValues throws AbstractMethodError.
 */
package com.ellevex.data.enums;

import com.ellevex.data.entity.EnumDemo;

public class EnumDemoConverter extends EnumIdAdapter<EnumDemo> {

    @Override
    protected EnumDemo[] getValues() {
        throw new AbstractMethodError();
    }
}
