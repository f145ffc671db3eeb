/*
 * Converts between the data layer's entities and the domain layer's models for resumes, accounts,
 * areas, experiences, tags, remarks, update info, job types and mailbox settings, and flattens
 * experiences and search requests into string maps for requests. Every method is static and keeps
 * no state, so calls may come in any order. toResumeModel is the widest path: it copies the scalar
 * fields and works out the age. It then builds the education, work and project lists with styled
 * descriptions, and gathers remarks and tags through toAreaModel, toRemark and toResumeTag. Lists
 * the entity lacks come back empty rather than null.
 */
package com.ellevex.data.util;

import android.text.SpannableString;
import android.text.TextUtils;

import app.resume.model.ResumeExperience;
import app.resume.text.DateFormats;
import app.resume.text.DateUtil;

import com.ellevex.data.entity.AreaEntity;
import com.ellevex.data.entity.EduExpEntity;
import com.ellevex.data.entity.EmailEntity;
import com.ellevex.data.entity.ExpEntity;
import com.ellevex.data.entity.Labels;
import com.ellevex.data.entity.PositionEntity;
import com.ellevex.data.entity.ProjExpEntity;
import com.ellevex.data.entity.RemarkEntity;
import com.ellevex.data.entity.ResumeEntity;
import com.ellevex.data.entity.UpdateEntity;
import com.ellevex.data.entity.UserAccount;
import com.ellevex.data.entity.WorkExpEntity;
import com.ellevex.domain.model.AreaModel;
import com.ellevex.domain.model.EduExp;
import com.ellevex.domain.model.EducationDregreeModel;
import com.ellevex.domain.model.EmailModel;
import com.ellevex.domain.model.EmailStatus;
import com.ellevex.domain.model.Gender;
import com.ellevex.domain.model.JobType;
import com.ellevex.domain.model.ProjExp;
import com.ellevex.domain.model.Remark;
import com.ellevex.domain.model.ResumeModel;
import com.ellevex.domain.model.ResumeTag;
import com.ellevex.domain.model.UpdateInfo;
import com.ellevex.domain.model.UserInfo;
import com.ellevex.domain.model.UserResume;
import com.ellevex.domain.model.WorkExp;
import com.ellevex.domain.requester.ResumeRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelMapper {
    /**
     * Passes the resume's fields to the UserResume constructor by position, so the argument order
     * must match that constructor's parameters; the tag list is set afterwards and is the same
     * list object as the model's, not a copy.
     */
    public static UserResume toUserResume(ResumeModel d) {
        UserResume ret = new UserResume(d.resumeId, d.chinesename, d.gender,
                d.mobile, d.birthday, d.startworkdate, d.adress, d.educationdegree,
                d.currentorg, d.currentjobtitle, d.privateemail, d.expectfunctions,
                d.getExpectLoactionMode(), d.expectindustries, d.expectsalarydetail, d.salary, d.jobsearchstatus);
        ret.tagList = d.resumeTagList;
        return ret;
    }

    /**
     * Fills a ResumeEntity for saving; the start-work date is parsed from the seniority string
     * with the short year format rather than taken from a separate start-date field.
     */
    public static ResumeEntity toResumeEntity(UserResume d) {
        ResumeEntity r = new ResumeEntity();
        r.resumeId = d.id;
        r.chinesename = d.getChinesename();
        r.gender = d.getGender();
        r.mobile = d.getMobile();
        r.birthday = d.getBirthday();
        r.seniority = d.getSeniority();
        r.startworkdate = DateUtil.parse(DateFormats.DATE_FORMAT_YY, d.getSeniority());
        r.ancestors = d.getAncestors();
        // The address value is the same ancestors string, so both entity fields carry one value.
        r.addressValue = r.ancestors;
        r.educationdegree = EnumMapper.toEducationDegreeEnum(d.getEducationdegree());
        // The enum's id is kept beside the enum; toResumeModel falls back on this value when the
        // enum maps to DEFAULT.
        r.educationValue = r.educationdegree.getId();
        r.currentorg = d.getCurrentorg();
        r.currentjobtitle = d.getCurrentjobtitle();
        r.privateemail = d.getPrivateemail();
        // initTags runs on the caller's UserResume before its tags are read, so keep these two
        // calls in this order.
        d.initTags();
        r.tags = d.getTags();
        return r;
    }

    public static UserInfo toUserInfo(UserAccount d) {
        UserInfo r = new UserInfo();
        // A null account yields a blank UserInfo instead of null, so callers always get an object
        // back.
        if (d != null) {
            r.id = d.getId();
            r.name = d.getName();
            r.phone = d.getPhone();
            r.username = d.getUsername();
            r.headImg = d.getUrl();
            r.email = d.getEmail();
            r.isGuest = d.isGuest();
        }
        return r;
    }

    /**
     * Only name, phone and avatar URL are copied; id, username, email and the guest flag stay at
     * the new account's defaults.
     */
    public static UserAccount toUserAccount(UserInfo d) {
        UserAccount r = new UserAccount();
        r.setName(d.name);
        r.setPhone(d.phone);
        r.setUrl(d.headImg);
        return r;
    }


    public static AreaModel toAreaModel(AreaEntity d) {
        // A null entity maps to an empty AreaModel; toResumeModel relies on that object existing
        // when it writes the fallback address name.
        if (d == null) {
            return new AreaModel();
        }
        AreaModel a = new AreaModel(d.name, d.code);
        return a;
    }

    public static List<AreaModel> toAreaModels(List<AreaEntity> target) {
        // Null and empty input both give a new empty list, never null; each element is mapped by
        // name and code directly.
        if (target == null || target.isEmpty()) {
            return new ArrayList<>();
        }
        List<AreaModel> data = new ArrayList<>();
        for (AreaEntity areaEntity : target) {
            AreaModel a = new AreaModel(areaEntity.name, areaEntity.code);
            data.add(a);
        }
        return data;
    }

    //from entity to model
    public static ResumeModel toResumeModel(ResumeEntity data) {
        ResumeModel model = new ResumeModel();
        model.mobile = data.mobile;
        model.chinesename = data.chinesename;
        model.educationdegree = EnumMapper.toEducationDegreeModel(data.educationdegree);
        // When the enum mapping gives DEFAULT, the numeric educationValue is turned into a string
        // and tried instead, so an entity that holds only the value still gets a degree.
        if (model.educationdegree == EducationDregreeModel.DEFAULT) {
            model.educationdegree = EducationDregreeModel.transFerFromValue(data.educationValue + "");
        }
        model.gender = Gender.transFer(data.gender);
        model.seniority = data.seniority;
        model.startworkdate = DateUtil.format(DateFormats.DATE_FORMAT_YY, data.startworkdate);
        model.adress = toAreaModel(data.address);
        // With no address entity, model.adress is the empty AreaModel from toAreaModel, and its
        // name falls back to the plain addressValue text.
        if (data.address == null) {
            model.adress.name = data.addressValue;
        }
        model.stared = data.stared;
        model.infod = data.infod;
        model.uid = data.getUid();
        model.jobsearchstatus = EnumMapper.toJobSearchStatus(data.jobsearchstatus);
        model.salary = data.salary;
        model.expectsalarydetail = data.expectsalarydetail;
        model.expectlocations = toAreaModels(data.expectlocations);
        model.expectfunctions = data.expectfunctions;
        model.expectindustries = data.expectindustries;
        model.rpId = data.rpId;
        model.resumeId = data.resumeId;
        model.birthday = data.birthday;
        model.ancestors = data.ancestors;
        model.currentorg = data.currentorg;
        model.currentjobtitle = data.currentjobtitle;
        model.privateemail = data.privateemail;
        model.skills = data.skills;
        model.other = data.other;
        model.certifications = data.certifications;
        model.lang = data.lang;
        model.selfevaluation = data.selfevaluation;
        // Age is worked out from the birthday parsed with DATE_FORMAT_YYMM2 and stored as text,
        // e.g. an age of 30 becomes "30"; a missing birthday leaves age null.
        if (model.birthday == null) {
            model.age = null;
        } else {
            model.age = DateUtil.getAge(DateUtil.parse(DateFormats.DATE_FORMAT_YYMM2, data.birthday)) + "";
        }

        // Each experience list starts empty, so a missing list in the entity gives an empty list,
        // and every item carries the parent resume's id.
        model.eduExpList = new ArrayList<>();
        List<EduExpEntity> eduExperience = data.edu_experience;
        if (eduExperience != null) {
            for (EduExpEntity eduExpEntity : eduExperience) {
                model.eduExpList.add(new EduExp(data.resumeId, eduExpEntity.workExpId, eduExpEntity.getStartedat(),
                        eduExpEntity.getEndedat(), eduExpEntity.school, eduExpEntity.major, eduExpEntity.educationdegree));
            }
        }
        model.workExpList = new ArrayList<>();
        List<WorkExpEntity> workExperience = data.work_experience;
        if (workExperience != null) {
            for (WorkExpEntity wk : workExperience) {
                // The duration in months comes from the raw start and end fields, while the shown
                // dates come from the getters.
                WorkExp workExp = new WorkExp(data.resumeId, wk.workExpId, wk.getStartedat(),
                        wk.getEndedat(), DateUtil.monthsBetween(wk.startedat, wk.endedat), wk.org, wk.jobtitle, wk.description, wk.workperformance);
                // The keyword, colour and float arrays are parallel: the label at index i is
                // styled with the colour and float at the same index, here both labels in grey
                // with 1.
                SpannableString content = DisplayUtils.styleKeywords(wk.getDescription(), new String[]{"工作内容:", "工作业绩:"}, new String[]{"#999999", "#999999"}, new float[]{1, 1});
                workExp.setContent(content);
                model.workExpList.add(workExp);
            }
        }

        model.projExpList = new ArrayList<>();
        List<ProjExpEntity> projExperiences = data.projExpEntities;
        if (projExperiences != null) {
            for (ProjExpEntity projExperience : projExperiences) {
                ProjExp projExp = new ProjExp(data.resumeId, projExperience.workExpId, projExperience.getStartedat(),
                        projExperience.getEndedat(), projExperience.title, projExperience.description);
                // pos keeps the project's position from the entity; the description below is
                // styled like the work entries, with a single label.
                projExp.setPos(projExperience.pos);
                SpannableString content = DisplayUtils.styleKeywords(projExperience.getDescription(), new String[]{"项目描述:"}, new String[]{"#999999"}, new float[]{1});
                projExp.setContent(content);
                model.projExpList.add(projExp);
            }
        }

        // Remarks are mapped one by one through toRemark, so every entry must have a non-null
        // resume reference.
        List<RemarkEntity> info = data.info;
        model.remarkItems = new ArrayList<>();
        if (info != null) {
            for (RemarkEntity remakrEntity : info) {
                model.remarkItems.add(toRemark(remakrEntity));
            }
        }
        // Structured labels are added first, then each comma-separated entry of the plain tags
        // string as a bare ResumeTag, so "a,b" adds two tags after the labels, and a null or empty
        // string adds none.
        List<Labels> labelsList = data.labels;
        model.resumeTagList = new ArrayList<>();
        if (labelsList != null) {
            for (Labels labels : labelsList) {
                model.resumeTagList.add(toResumeTag(labels));
            }
        }
        if (!TextUtils.isEmpty(data.tags)) {
            String[] strings = data.tags.split(",");
            for (String s : strings) {
                model.resumeTagList.add(new ResumeTag(s));
            }
        }
        return model;
    }

    /**
     * Picks the concrete experience by its type string; any other type, including null, gives
     * null. The year, name and value getters are turned into strings with toString, so they must
     * not be null for the chosen type.
     */
    public static ResumeExperience toExpModel(ResumeExperience item) {
        if ("workexp".equals(item.getExpType())) {
            return new WorkExp(item.getResumeId(), item.getExpId(), item.getStartYear().toString(), item.getEndYear().toString(),
                    item.getMouth(), item.getExpNameValue().toString(), item.getSubTitle(),
                    item.getOtherValue().toString(), item.getNewTitleRequestValue());
        } else if ("projectexp".equals(item.getExpType())) {
            return new ProjExp(item.getResumeId(), item.getExpId(), item.getStartYear().toString(), item.getEndYear().toString(),
                    item.getTitle(), item.getExpValueValue().toString());
        } else if ("eduexp".equals(item.getExpType())) {
            return new EduExp(item.getResumeId(), item.getExpId(), item.getStartYear().toString(), item.getEndYear().toString(),
                    item.getExpNameValue().toString(), item.getExpValueValue().toString(), item.getOtherValue().toString());
        }
        return null;
    }

    /**
     * Same dispatch from entities; the type string must match the runtime subclass, or the cast
     * throws ClassCastException.
     */
    public static ResumeExperience toExpModelFromEntity(ExpEntity item) {
        if ("workexp".equals(item.getExpType())) {
            WorkExpEntity workExp = (WorkExpEntity) item;
            return new WorkExp(item.resumeId, workExp.workExpId, workExp.getStartedat(), workExp.getEndedat(),
                    DateUtil.monthsBetween(workExp.startedat, workExp.endedat), workExp.org, workExp.jobtitle, workExp.description, workExp.workperformance);
        } else if ("projectexp".equals(item.getExpType())) {
            ProjExpEntity projExp = (ProjExpEntity) item;
            return new ProjExp(item.resumeId, projExp.workExpId, projExp.getStartedat(), projExp.getEndedat(),
                    projExp.title, projExp.description);
        } else if ("eduexp".equals(item.getExpType())) {
            EduExpEntity eduExp = (EduExpEntity) item;
            return new EduExp(item.resumeId, eduExp.workExpId, eduExp.getStartedat(), eduExp.getEndedat(),
                    eduExp.school, eduExp.major, eduExp.educationdegree);
        }
        return null;
    }

    /**
     * The remark's resumeId field holds a ResumeEntity, from which both the resume id and the
     * candidate's name are taken, so it must not be null.
     */
    public static Remark toRemark(RemarkEntity remakrEntity) {
        Remark r = new Remark();
        r.description = remakrEntity.description;
        ResumeEntity resumeId = remakrEntity.resumeId;
        r.resumeId = resumeId.resumeId;
        r.name = resumeId.chinesename;
        r.id = remakrEntity.id;
        r.type = remakrEntity.type;
        r.time = remakrEntity.time;
        return r;
    }

    /**
     * The value falls back to the key when empty; non-empty nested options are mapped recursively
     * through toResumeTags, otherwise opts is left as the constructor set it.
     */
    public static ResumeTag toResumeTag(Labels labels) {
        ResumeTag tag = new ResumeTag(labels.getKey(), labels.getType(), labels.getId(),
                TextUtils.isEmpty(labels.getValue()) ? labels.getKey() : labels.getValue());
        List<Labels> opts = labels.opts;
        if (opts != null && !opts.isEmpty()) {
            tag.opts = toResumeTags(labels.opts);
        }
        return tag;
    }

    /**
     * Keys for the name, description, other and new fields come from the item itself, so each
     * experience type sends its own parameter names under a shared startedat, endedat and resume.
     */
    public static Map<String, String> toExpMap(ResumeExperience item) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(item.getTitleRequest(), item.getExpNameValue().toString());
        map.put("startedat", item.getStartYear().toString());
        // The open end "至今" (present) is sent as an empty endedat: start "2019" and end "至今" give
        // startedat=2019 and endedat="".
        if (!item.getEndYear().toString().equals("至今")) {
            map.put("endedat", item.getEndYear().toString());
        } else {
            map.put("endedat", "");
        }
        map.put("resume", item.getResumeId());
        map.put(item.getDiscRequest(), item.getExpValueValue().toString());
        // Other and new fields are put only when their titles are non-empty, so absent fields are
        // left out rather than sent blank.
        if (!TextUtils.isEmpty(item.getOtherTitle())) {
            map.put(item.getOtherRequest(), item.getOtherRequsetValue());
        }
        if (!TextUtils.isEmpty(item.getNewTitle())) {
            map.put(item.getNewRequest(), item.getNewTitleRequestValue());
        }
        return map;
    }


    /**
     * The list must be non-null; toResumeTag calls this only for non-empty options.
     */
    public static List<ResumeTag> toResumeTags(List<Labels> labelsList) {
        List<ResumeTag> resumeTags = new ArrayList<>();
        for (Labels labels : labelsList) {
            resumeTags.add(toResumeTag(labels));
        }
        return resumeTags;
    }

    /**
     * The caller supplies the date stored on the label, and the tag's user id is carried over.
     */
    public static Labels toLabels(ResumeTag tag, Date date) {
        return new Labels(tag.getId(), tag.getKey(), tag.getType(), tag.userId, date);
    }


    /**
     * Tags are grouped by type into comma-joined values: (city,A), (city,B), (industry,C) give
     * city="A,B" and industry="C". The flag and paging entries are put afterwards, each only when
     * non-null, so they overwrite any tag type with the same key.
     */
    public static Map<String, String> toRequestMap(ResumeRequest resumeRequest) {
        Map<String, String> params = new HashMap<>();
        for (ResumeTag tag : resumeRequest.resumeTags) {
            String type = tag.getType();
            String value;
            if (params.containsKey(type)) {
                value = params.get(type);
                value = value + "," + tag.getValue();
            } else {
                value = tag.getValue();
            }
            params.put(type, value);
        }
        if (resumeRequest.infod != null) {
            params.put("infod", "" + resumeRequest.infod);
        }
        if (resumeRequest.stared != null) {
            params.put("stared", "" + resumeRequest.stared);
        }
        if (resumeRequest.page != null) {
            params.put("page", "" + resumeRequest.page);
        }

        if (resumeRequest.pageSize != null) {
            params.put("page_size", "" + resumeRequest.pageSize);
        }

        return params;
    }


    public static UpdateInfo toUpdateInfo(UpdateEntity entity) {
        UpdateInfo versionInfo = new UpdateInfo();
        versionInfo.forceUpdate = entity.forceUpdate;
        versionInfo.versionCode = entity.getVersion();
        versionInfo.downLoadUrl = entity.downloadUrl;
        versionInfo.updateContent = entity.content;
        return versionInfo;
    }

    /**
     * Null input yields an empty list; each position keeps its own and its parent's name and code.
     */
    public static List<JobType> toJobTypes(List<PositionEntity> keyValuePairs) {
        List<JobType> keyValueModleList = new ArrayList<>();
        if (keyValuePairs != null) {
            for (PositionEntity jobTypeEntity : keyValuePairs) {
                keyValueModleList.add(new JobType(jobTypeEntity.getKey(), jobTypeEntity.code, jobTypeEntity.getParentName(), jobTypeEntity.parentCode));
            }
        }
        return keyValueModleList;
    }


    /**
     * The status key is mapped to an EmailStatus, and the stored update time is turned into
     * relative display text by DateUtil.toRelativeTime.
     */
    public static EmailModel toEmailModel(EmailEntity entity) {
        EmailModel emailModel = new EmailModel();
        emailModel.setId(entity.getId());
        emailModel.setEmail(entity.getEmail());
        emailModel.setHost(entity.getHost());
        emailModel.setPort(entity.getPort());
        emailModel.setUserName(entity.getUserName());
        emailModel.setPwd(entity.getPwd());
        emailModel.setSsl(entity.getSsl());
        emailModel.setEmailStatus(EmailStatus.transFerfromKey(entity.getStatus()));
        emailModel.setUpdateTime(DateUtil.toRelativeTime(entity.getUpdateTime(), "刚刚"));
        return emailModel;
    }

    public static EmailEntity toEmailEntity(EmailModel emailModel) {
        EmailEntity entity = new EmailEntity();
        entity.setId(emailModel.getId());
        entity.setEmail(emailModel.getEmail());
        entity.setHost(emailModel.getHost());
        entity.setPort(emailModel.getPort());
        entity.setPwd(emailModel.getPwd());
        entity.setSsl(emailModel.isSsl());
        entity.setUserName(emailModel.getUserName());
        // The update time is stamped with the current epoch milliseconds instead of being copied
        // from the model.
        entity.setUpdateTime(new Date().getTime());
        return entity;
    }
}
