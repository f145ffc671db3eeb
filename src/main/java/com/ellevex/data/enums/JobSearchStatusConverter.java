/*
 * Gson adapter that reads and writes JobSearchStatusEnum constants as their integer ids.
 */
package com.ellevex.data.enums;

import com.ellevex.data.entity.JobSearchStatusEnum;

public class JobSearchStatusConverter extends EnumIdAdapter<JobSearchStatusEnum> {

    @Override
    protected JobSearchStatusEnum[] getValues() {
        return JobSearchStatusEnum.values();
    }
}
