/*
 * Carries one résumé between the backend's JSON and local storage. Gson fills the fields by name:
 * resumeId is read from "id", projExpEntities from "project_experience", and the other fields
 * under their own names. The stored fields have getters, setters and a constructor in column
 * order. The nested objects, enums and lists declared after readTime are plain public fields with
 * no accessors.
 */
package com.ellevex.data.entity;

import com.ellevex.domain.model.IndustryType;
import com.ellevex.domain.model.JobType;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * A résumé as the backend sends it. The first 23 fields are the columns of ResumeEntityDao, in its
 * order; the rest come only from JSON and are not stored.
 */
public class ResumeEntity {

    /**
     * Gson reads and writes this field under the JSON name "id", so the name resumeId never
     * appears in JSON.
     */
    @SerializedName("id")
    public String resumeId;
    public String uid;
    public String industries;
    public String ancestors;
    public String currentorg;
    public String privateemail;
    public String expectsalarydetail;
    /**
     * startworkdate is a Date while birthday is a String, so only startworkdate depends on how the
     * Gson instance parses dates.
     */
    public Date startworkdate;
    public String wechatNo;
    public String birthday;
    public String addressValue;
    public String salary;
    public String currentjobtitle;
    public String mobile;
    public String chinesename;
    /**
     * As a primitive int, this stays 0 when the JSON has no educationValue.
     */
    public int educationValue;
    public String gender;
    public String seniority;
    public String rpId;
    public String tags;
    /**
     * stared and infod are primitives, so a missing JSON value reads as false.
     */
    public boolean stared;
    public boolean infod;
    public Date readTime;

    public AreaEntity address;
    public EducationDegreeEnum educationdegree;
    public JobSearchStatusEnum jobsearchstatus;
    /**
     * expectlocations and expectindustries are lists, while expectfunctions is a single JobType,
     * so the JSON must send arrays for the first two.
     */
    public List<AreaEntity> expectlocations;
    public JobType expectfunctions;
    public List<IndustryType> expectindustries;
    public List<String> skills;
    public String other;
    public List<String> certifications;
    public List<String> lang;
    public String selfevaluation;
    public List<WorkExpEntity> work_experience;
    public List<EduExpEntity> edu_experience;
    /**
     * The items are ProjExpEntity, whose getDescription puts a label before the description text.
     */
    @SerializedName("project_experience")
    public List<ProjExpEntity> projExpEntities;
    /**
     * Remarks of this résumé.
     */
    public List<RemarkEntity> info;
    /**
     * labels holds Labels objects as they were sent, apart from the stored tags String.
     */
    public List<Labels> labels;

    /**
     * Gson uses this constructor when it creates instances; every field starts as null, 0 or
     * false.
     */
    public ResumeEntity() {
    }

    /**
     * An example that matches the résumés of one owner.
     */
    public ResumeEntity(String uid) {
        // Every other field stays null, 0 or false.
        this.uid = uid;
    }

    /**
     * The parameters follow the DAO's column order, from resumeId first to readTime last.
     * Reordering them here without changing the DAO would put values into the wrong fields.
     */
    public ResumeEntity(String resumeId, String uid, String industries, String ancestors, String currentorg, String privateemail, String expectsalarydetail, Date startworkdate, String wechatNo, String birthday, String addressValue, String salary, String currentjobtitle, String mobile, String chinesename, int educationValue, String gender, String seniority, String rpId, String tags, boolean stared, boolean infod, Date readTime) {
        this.resumeId = resumeId;
        this.uid = uid;
        this.industries = industries;
        this.ancestors = ancestors;
        this.currentorg = currentorg;
        this.privateemail = privateemail;
        this.expectsalarydetail = expectsalarydetail;
        this.startworkdate = startworkdate;
        this.wechatNo = wechatNo;
        this.birthday = birthday;
        this.addressValue = addressValue;
        this.salary = salary;
        this.currentjobtitle = currentjobtitle;
        this.mobile = mobile;
        this.chinesename = chinesename;
        this.educationValue = educationValue;
        this.gender = gender;
        this.seniority = seniority;
        this.rpId = rpId;
        this.tags = tags;
        this.stared = stared;
        this.infod = infod;
        this.readTime = readTime;
    }

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIndustries() {
        return industries;
    }

    public void setIndustries(String industries) {
        this.industries = industries;
    }

    public String getAncestors() {
        return ancestors;
    }

    public void setAncestors(String ancestors) {
        this.ancestors = ancestors;
    }

    public String getCurrentorg() {
        return currentorg;
    }

    public void setCurrentorg(String currentorg) {
        this.currentorg = currentorg;
    }

    public String getPrivateemail() {
        return privateemail;
    }

    public void setPrivateemail(String privateemail) {
        this.privateemail = privateemail;
    }

    public String getExpectsalarydetail() {
        return expectsalarydetail;
    }

    public void setExpectsalarydetail(String expectsalarydetail) {
        this.expectsalarydetail = expectsalarydetail;
    }

    public Date getStartworkdate() {
        return startworkdate;
    }

    public void setStartworkdate(Date startworkdate) {
        this.startworkdate = startworkdate;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddressValue() {
        return addressValue;
    }

    public void setAddressValue(String addressValue) {
        this.addressValue = addressValue;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getCurrentjobtitle() {
        return currentjobtitle;
    }

    public void setCurrentjobtitle(String currentjobtitle) {
        this.currentjobtitle = currentjobtitle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChinesename() {
        return chinesename;
    }

    public void setChinesename(String chinesename) {
        this.chinesename = chinesename;
    }

    public int getEducationValue() {
        return educationValue;
    }

    public void setEducationValue(int educationValue) {
        this.educationValue = educationValue;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public String getRpId() {
        return rpId;
    }

    public void setRpId(String rpId) {
        this.rpId = rpId;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean getStared() {
        return stared;
    }

    public void setStared(boolean stared) {
        this.stared = stared;
    }

    public boolean getInfod() {
        return infod;
    }

    public void setInfod(boolean infod) {
        this.infod = infod;
    }

    /**
     * readTime is the last stored field; the fields declared after it have no accessors.
     */
    public Date getReadTime() {
        return readTime;
    }

    public void setReadTime(Date readTime) {
        this.readTime = readTime;
    }
}
