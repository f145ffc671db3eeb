/*
 * Converts data-layer entities to domain models and back, plus domain requests and experience
 * items into string parameter maps. Every method is static, holds no state, and builds a new
 * target object field by field, so calls can come in any order. The largest path is
 * transFerResume(ResumeEntity). It flattens the education, work and project lists, remarks, labels
 * and the comma-separated tag string into domain lists, using transFerArea, transFerEntity and
 * tranfFerLabels along the way. The reverse methods copy back only a subset of fields.
 */
package com.ellevex.app.data.utils;

import android.text.TextUtils;

import com.ellevex.app.data.entity.AreaEntity;
import com.ellevex.app.data.entity.EduExpEntity;
import com.ellevex.app.data.entity.ExpEntity;
import com.ellevex.app.data.entity.Labels;
import com.ellevex.app.data.entity.PositionEntity;
import com.ellevex.app.data.entity.ProjExpEntity;
import com.ellevex.app.data.entity.RemarkEntity;
import com.ellevex.app.data.entity.ResumeEntity;
import com.ellevex.app.data.entity.UpdateEntity;
import com.ellevex.app.data.entity.UserAccount;
import com.ellevex.app.data.entity.WorkExpEntity;
import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.domain.model.AreaModel;
import com.ellevex.app.domain.model.EduExp;
import com.ellevex.app.domain.model.EducationDregreeModel;
import com.ellevex.app.domain.model.Gender;
import com.ellevex.app.domain.model.JobType;
import com.ellevex.app.domain.model.ProjExp;
import com.ellevex.app.domain.model.Remark;
import com.ellevex.app.domain.model.ResumeModel;
import com.ellevex.app.domain.model.ResumeTag;
import com.ellevex.app.domain.model.UpdateInfo;
import com.ellevex.app.domain.model.UserInfo;
import com.ellevex.app.domain.model.UserResume;
import com.ellevex.app.domain.model.WorkExp;
import com.ellevex.app.domain.requester.ResumeRequest;
import com.ellevex.app.domain.utils.DateHelper;
import com.ellevex.app.domain.utils.DateType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 实体转换
 */
public class ModelMapper {
    /**
     * Scalar fields go through the UserResume constructor. The tag list is then assigned by
     * reference, so both objects share the same list.
     */
    public static UserResume transFerResume(ResumeModel model) {
        UserResume user = new UserResume(model.resumeId, model.chinesename, model.gender,
                model.mobile, model.birthday, model.seniority, model.adress,
                model.educationdegree, model.currentorg, model.currentjobtitle,
                model.privateemail, model.expectfunctions, model.expectlocations, model.expectindustries,
                model.expectsalarydetail, model.salary, model.jobsearchstatus);
        user.tagList = model.resumeTagList;
        return user;
    }


    /**
     * Only the fields a user edits are copied back. The seniority string is parsed with
     * DATE_FORMAT_YY into startworkdate.
     */
    public static ResumeEntity transFerResume(UserResume user) {
        ResumeEntity model = new ResumeEntity();
        model.resumeId = user.id;
        model.chinesename = user.getChinesename();
        model.gender = user.getGender();
        model.mobile = user.getMobile();
        model.birthday = user.getBirthday();
        model.startworkdate = DateHelper.parseDate(DateType.DATE_FORMAT_YY, user.getSeniority());
        model.ancestors = user.getAncestors();
        // addressValue gets the same ancestors value. The reverse mapping reads addressValue as
        // the address name when the mapped area has no key.
        model.addressValue = model.ancestors;
        model.educationdegree = EnumMapper.transFerEducation(user.getEducationdegree());
        // getId() is called on the mapped enum, so transFerEducation must return a non-null value
        // for this line to succeed.
        model.educationValue = model.educationdegree.getId();
        model.currentorg = user.getCurrentorg();
        model.currentjobtitle = user.getCurrentjobtitle();
        model.privateemail = user.getPrivateemail();
        // initTags runs before getTags is read, and the copy depends on that order.
        user.initTags();
        model.tags = user.getTags();
        return model;
    }

    /**
     * A null account gives an empty UserInfo rather than null.
     */
    public static UserInfo transFerUser(UserAccount account) {
        UserInfo userInfo = new UserInfo();
        if (account != null) {
            userInfo.id = account.getId();
            userInfo.name = account.getName();
            userInfo.phone = account.getPhone();
            userInfo.username = account.getUsername();
            userInfo.headImg = account.getUrl();
            userInfo.email = account.getEmail();
            userInfo.isGuest = account.isGuest();
        }
        return userInfo;
    }

    /**
     * Only name, phone and head image URL are copied. id, username, email and the guest flag keep
     * UserAccount's defaults.
     */
    public static UserAccount transFerUser(UserInfo userInfo) {
        UserAccount account = new UserAccount();
        account.setName(userInfo.name);
        account.setPhone(userInfo.phone);
        account.setUrl(userInfo.headImg);
        return account;
    }

    /**
     * A null area gives an empty model, so callers such as the address fallback can call getKey
     * without checking for null.
     */
    public static AreaModel transFerArea(AreaEntity area) {
        if (area == null) {
            return new AreaModel();
        }
        AreaModel model = new AreaModel(area.name, area.code);
        return model;
    }

    public static AreaEntity transFerArea(AreaModel model) {
        if (model == null) {
            return new AreaEntity();
        }
        AreaEntity area = new AreaEntity(model.name, model.code);
        return area;
    }

    /**
     * Experience lists, remarks, labels and rpId are not copied into the entity. Gender is stored
     * as its value, so resume.gender must be non-null.
     */
    public static ResumeEntity transFerModel(ResumeModel resume) {
        ResumeEntity data = new ResumeEntity();
        data.uid = resume.uid;
        data.mobile = resume.mobile;
        data.chinesename = resume.chinesename;
        data.educationdegree = EnumMapper.transFerEducation(resume.educationdegree);
        data.gender = resume.gender.getValue();
        data.seniority = resume.seniority;
        data.skills = resume.skills;
        data.address = transFerArea(resume.adress);
        data.stared = resume.stared;
        data.infod = resume.infod;
        data.jobsearchstatus = EnumMapper.transFerJobSearchStatus(resume.jobsearchstatus);
        data.salary = resume.salary;
        data.expectsalarydetail = resume.expectsalarydetail;
        data.expectlocations = transFerArea(resume.expectlocations);
        data.expectfunctions = resume.expectfunctions;
        data.expectindustries = resume.expectindustries;
        data.privateemail = resume.privateemail;
        data.resumeId = resume.resumeId;
        data.birthday = resume.birthday;
        data.ancestors = resume.ancestors;
        data.currentorg = resume.currentorg;
        data.currentjobtitle = resume.currentjobtitle;
        return data;
    }

    /**
     * Each list in the result starts as a new empty list and stays empty when the entity's
     * matching list is null.
     */
    public static ResumeModel transFerResume(ResumeEntity entity) {
        ResumeModel model = new ResumeModel();
        model.mobile = entity.mobile;
        model.chinesename = entity.chinesename;
        model.educationdegree = EnumMapper.transFerEducation(entity.educationdegree);
        // When the enum mapping yields DEFAULT, the numeric educationValue is turned into a string
        // and mapped instead; for example, 3 becomes "3".
        if (model.educationdegree == EducationDregreeModel.DEFAULT) {
            model.educationdegree = EducationDregreeModel.transFerFromValue("" + entity.educationValue);
        }
        model.gender = Gender.transFer(entity.gender);
        model.seniority = DateHelper.formatDate(entity.startworkdate, DateType.DATE_FORMAT_YYMM2);
        model.skills = entity.skills;
        model.adress = transFerArea(entity.address);
        // transFerArea never returns null, so getKey can be called directly. An address with an
        // empty key takes its display name from addressValue.
        if (TextUtils.isEmpty(model.adress.getKey())) {
            model.adress.name = entity.addressValue;
        }
        model.stared = entity.stared;
        model.infod = entity.infod;
        model.uid = entity.getUid();
        model.jobsearchstatus = EnumMapper.transFerJobSearchStatus(entity.jobsearchstatus);
        model.salary = entity.salary;
        model.expectsalarydetail = entity.expectsalarydetail;
        model.expectlocations = transFerArea(entity.expectlocations);
        model.expectfunctions = entity.expectfunctions;
        model.expectindustries = entity.expectindustries;
        model.rpId = entity.rpId;
        model.resumeId = entity.resumeId;
        model.birthday = entity.birthday;
        model.ancestors = entity.ancestors;
        model.currentorg = entity.currentorg;
        model.currentjobtitle = entity.currentjobtitle;
        model.privateemail = entity.privateemail;
        // The birthday string is parsed with DATE_FORMAT_YYMM2, and the age is stored as text
        // through string concatenation.
        model.age = "" + DateHelper.getAgeByBirth(DateHelper.parseDate(DateType.DATE_FORMAT_YYMM2, entity.birthday));
        //eduexp
        model.eduExpList = new ArrayList<EduExp>();
        if (entity.edu_experience != null) {
            for (EduExpEntity expEntity : entity.edu_experience) {
                // Every experience item gets the entity's resumeId, not an id of its own.
                EduExp eduModel = new EduExp(entity.resumeId, expEntity.workExpId, expEntity.getStartedat()
                        , expEntity.getEndedat(), expEntity.school, expEntity.major, expEntity.educationdegree);
                model.eduExpList.add(eduModel);
            }
        }
        //workexp
        model.workExpList = new ArrayList<WorkExp>();
        if (entity.work_experience != null) {
            for (WorkExpEntity expEntity : entity.work_experience) {
                WorkExp expModel = new WorkExp(entity.resumeId, expEntity.workExpId, expEntity.getStartedat()
                        , expEntity.getEndedat(), DateHelper.getDateMouth(expEntity.startedat, expEntity.endedat), expEntity.org, expEntity.jobtitle, expEntity.description);
                model.workExpList.add(expModel);
            }
        }

        //projexp
        model.projExpList = new ArrayList<ProjExp>();
        if (entity.projExpEntities != null) {
            for (ProjExpEntity expEntity : entity.projExpEntities) {
                ProjExp expModel = new ProjExp(entity.resumeId, expEntity.workExpId, expEntity.getStartedat()
                        , expEntity.getEndedat(), expEntity.title, expEntity.description);
                model.projExpList.add(expModel);
            }
        }

        //remark
        List<RemarkEntity> remarkEntities = entity.info;
        model.remarkItems = new ArrayList<Remark>();
        if (remarkEntities != null) {
            for (RemarkEntity created : remarkEntities) {
                // Each remark is converted through transFerEntity.
                model.remarkItems.add(transFerEntity(created));
            }
        }
        //resumetag
        List<Labels> labelList = entity.labels;
        model.resumeTagList = new ArrayList<ResumeTag>();
        // Structured labels are added first and plain tags after them, with no duplicate removal.
        if (labelList != null) {
            for (Labels labels : labelList) {
                model.resumeTagList.add(tranfFerLabels(labels));
            }
        }
        if (!TextUtils.isEmpty(entity.tags)) {
            // split drops trailing empty pieces, so "a,b," yields two key-only tags, a and b.
            String[] tagStr = entity.tags.split(",");
            for (String tag : tagStr) {
                model.resumeTagList.add(new ResumeTag(tag));
            }
        }
        return model;
    }

    /**
     * The cast is chosen by the getExpType string, which must match the runtime subclass. An
     * unrecognised type returns null.
     */
    public static ExpItem transFerExpEntity(ExpEntity entity) {
        ExpItem expItem = null;
        if ("workexp".equals(entity.getExpType())) {
            WorkExpEntity expEntity = (WorkExpEntity) entity;
            expItem = new WorkExp(entity.resumeId, expEntity.workExpId, expEntity.getStartedat()
                    , expEntity.getEndedat(), DateHelper.getDateMouth(expEntity.startedat, expEntity.endedat), expEntity.org, expEntity.jobtitle, expEntity.description);
        } else if ("projectexp".equals(entity.getExpType())) {
            ProjExpEntity expEntity = (ProjExpEntity) entity;
            expItem = new ProjExp(entity.resumeId, expEntity.workExpId, expEntity.getStartedat()
                    , expEntity.getEndedat(), expEntity.title, expEntity.description);
        } else if ("eduexp".equals(entity.getExpType())) {
            EduExpEntity expEntity = (EduExpEntity) entity;
            expItem = new EduExp(entity.resumeId, expEntity.workExpId, expEntity.getStartedat()
                    , expEntity.getEndedat(), expEntity.school, expEntity.major, expEntity.educationdegree);
        }
        return expItem;
    }

    public static Remark transFerEntity(RemarkEntity remakrEntity) {
        Remark remarkModel = new Remark();
        remarkModel.description = remakrEntity.description;
        // resumeId here is a nested object that supplies both the id and the name, so it must be
        // non-null.
        remarkModel.resumeId = remakrEntity.resumeId.resumeId;
        remarkModel.name = remakrEntity.resumeId.chinesename;
        remarkModel.id = remakrEntity.id;
        remarkModel.type = remakrEntity.type;
        remarkModel.time = remakrEntity.time;
        return remarkModel;
    }

    public static ResumeTag tranfFerLabels(Labels labels) {
        // An empty label value falls back to the key, so the tag always has display text when the
        // key is set.
        ResumeTag tag = new ResumeTag(labels.getKey(),
                labels.getType(),
                labels.getId(),
                TextUtils.isEmpty(labels.getValue()) ? labels.getKey() : labels.getValue());
        // Options are converted recursively through transFerUpdateEntity only when they are
        // present and non-empty. Otherwise opts keeps ResumeTag's default.
        if (labels.opts != null && !labels.opts.isEmpty()) {
            tag.opts = transFerUpdateEntity(labels.opts);
        }
        return tag;
    }

    /**
     * The title, description and optional extra parameter names come from the item itself, so each
     * ExpItem subtype sets its own request field names.
     */
    public static Map<String, String> transFerExpItem(ExpItem item) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(item.getTitleRequest(), item.getExpNameValue().toString());
        params.put("startedat", item.getStartYear().toString());
        // The display text 至今 (present) is sent as an empty endedat.
        if (item.getEndYear().toString().equals("至今")) {
            params.put("endedat", "");
        } else {
            params.put("endedat", item.getEndYear().toString());
        }
        params.put("resume", item.getResumeId());
        params.put(item.getDiscRequest(), item.getExpValueValue().toString());
        // The extra field is added only when the item reports a non-empty other title.
        if (!TextUtils.isEmpty(item.getOtherTitle())) {
            params.put(item.getOtherRequest(), item.getOtherRequsetValue());
        }
        return params;
    }

    /**
     * The labels list must be non-null. The order of the input is kept.
     */
    public static List<ResumeTag> transFerUpdateEntity(List<Labels> labels) {
        List<ResumeTag> labelList = new ArrayList<ResumeTag>();
        for (Labels label : labels) {
            labelList.add(tranfFerLabels(label));
        }
        return labelList;
    }

    /**
     * createdAt comes from the caller and is not taken from the tag.
     */
    public static Labels transFerResumeTag(ResumeTag tag, Date createdAt) {
        return new Labels(tag.getId(),
                tag.getKey(),
                tag.getType(), tag.userId, createdAt);
    }

    /**
     * Tags that share a type are joined with commas in iteration order. For example, two tags of
     * type "city" with values a and b give city="a,b".
     */
    public static Map<String, String> transFerResumeRequest(ResumeRequest request) {
        Map<String, String> params = new HashMap<String, String>();
        for (ResumeTag tag : request.resumeTags) {
            String key = tag.getType();
            String value = null;
            if (params.containsKey(key)) {
                String temp = params.get(key);
                value = temp + "," + tag.getValue();
            } else {
                value = tag.getValue();
            }
            params.put(key, value);
        }
        // Null optional fields are left out of the map. pageSize is sent under the key
        // "page_size".
        if (request.infod != null) {
            params.put("infod", "" + request.infod);
        }
        if (request.stared != null) {
            params.put("stared", "" + request.stared);
        }
        if (request.page != null) {
            params.put("page", "" + request.page);
        }
        if (request.pageSize != null) {
            params.put("page_size", "" + request.pageSize);
        }
        return params;
    }

    public static UpdateInfo transFerUpdateEntity(UpdateEntity updateEntity) {
        UpdateInfo info = new UpdateInfo();
        info.forceUpdate = updateEntity.forceUpdate;
        info.versionCode = updateEntity.getVersion();
        info.downLoadUrl = updateEntity.downloadUrl;
        info.updateContent = updateEntity.content;
        return info;
    }

    /**
     * A null input list gives an empty list.
     */
    public static List<JobType> transFerJobValue(List<PositionEntity> jobValues) {
        List<JobType> keyValueModleList = new ArrayList<>();
        if (jobValues != null) {
            for (PositionEntity jobValue : jobValues) {
                keyValueModleList.add(new JobType(jobValue.getKey(), jobValue.code, jobValue.getParentName(), jobValue.parentCode));
            }
        }
        return keyValueModleList;
    }
}
