package com.ellevex.data.util;

import com.ellevex.data.entity.EducationDegreeEnum;
import com.ellevex.data.entity.JobSearchStatusEnum;
import com.ellevex.domain.model.EducationDregreeModel;
import com.ellevex.domain.model.JobSearchStatus;

/**
 * Maps the wire enums to the domain ones. Both sides declare the same constant names, so the
 * mapping goes by name; a null maps to the default constant.
 */
public class EnumMapper {

    public static EducationDegreeEnum toEducationDegreeEnum(EducationDregreeModel model) {
        return model == null ? EducationDegreeEnum.DEFAULT : EducationDegreeEnum.valueOf(model.name());
    }

    public static EducationDregreeModel toEducationDegreeModel(EducationDegreeEnum degree) {
        return degree == null ? EducationDregreeModel.DEFAULT : EducationDregreeModel.valueOf(degree.name());
    }

    public static JobSearchStatus toJobSearchStatus(JobSearchStatusEnum status) {
        return status == null ? JobSearchStatus.UNKNOW : JobSearchStatus.valueOf(status.name());
    }
}
