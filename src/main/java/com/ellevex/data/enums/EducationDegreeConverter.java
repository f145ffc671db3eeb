/*
 * Gson adapter that reads and writes EducationDegreeEnum constants as their integer ids.
 */
package com.ellevex.data.enums;

import com.ellevex.data.entity.EducationDegreeEnum;

public class EducationDegreeConverter extends EnumIdAdapter<EducationDegreeEnum> {

    @Override
    protected EducationDegreeEnum[] getValues() {
        return EducationDegreeEnum.values();
    }
}
