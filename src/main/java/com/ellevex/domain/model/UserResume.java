/*
 * Holds an editable resume in which most text fields are StringBuffers, so a view can keep a
 * reference to a buffer and see edits written into it. The full constructor turns each argument
 * into text through transfer and keeps the location, job and industry models beside that text.
 * Setters for job, industries and job status write into the existing buffers in place, while
 * initTags fills the tags buffer from tagList. Getters read the text back, or convert it to models
 * through Gender, JobSearchStatus and EducationDregreeModel lookups, and checkSalaryIlleagle
 * checks the two salary texts with checkNum.
 */
package com.ellevex.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户简历模型
 */
public class UserResume implements Serializable {
    /**
     * Location model behind the ancestors text; setAreaModel replaces it without touching that
     * text.
     */
    AreaModel areaModel = new AreaModel();
    /**
     * Expected-location model; setExceptArea replaces it without updating the expectlocations
     * text.
     */
    AreaModel exceptArea = new AreaModel();
    /**
     * Starts as a JobType with empty text so the full constructor can still read a key when no job
     * is passed.
     */
    JobType exceptJob = new JobType("");
    Gender genderType;
    List<IndustryType> industrie;
    public StringBuffer chinesename = new StringBuffer();// 姓名
    public StringBuffer gender = new StringBuffer();
    public StringBuffer mobile = new StringBuffer();
    public StringBuffer birthday = new StringBuffer();
    public StringBuffer seniority = new StringBuffer();
    public StringBuffer ancestors = new StringBuffer();
    public StringBuffer educationdegree = new StringBuffer();
    public StringBuffer currentorg = new StringBuffer();// 公司
    public StringBuffer currentjobtitle = new StringBuffer();
    public StringBuffer privateemail = new StringBuffer();
    public StringBuffer tags = new StringBuffer();
    /**
     * These six buffers stay null after the no-arg constructor, so their getters and setters need
     * a resume built by the full constructor.
     */
    public StringBuffer expectfunctions;
    public StringBuffer expectlocations;
    public StringBuffer expectindustries;
    public StringBuffer expectsalarydetail;
    public StringBuffer salary;
    public StringBuffer jobSearchStatusBuffer;

    public static final String MALE = "1";
    public static final String FEMALE = "2";
    public boolean isFlag;
    public boolean isFavo;//是否是收藏的简历
    public List<ResumeTag> tagList;

    /**
     * Sets only the gender text, to the male key; other buffers keep their field defaults.
     */
    public UserResume() {
        gender = new StringBuffer(transfer(Gender.MALE.getKey()));
    }

    public UserResume(String id,
                      String chinesename,
                      Gender gender,
                      String mobile,
                      String birthday,
                      String seniority,
                      AreaModel ancestors,
                      EducationDregreeModel educationdegree,
                      String currentorg,
                      String currentjobtitle,
                      String privateemail,
                      JobType expectfunctions,
                      AreaModel expectloactions,
                      List<IndustryType> expectindustries,
                      String expectsalarydetail,
                      String salary,
                      JobSearchStatus jobsearchstatus) {
        // transfer swaps null for an empty string here, since building a StringBuffer from a null
        // String throws NullPointerException.
        this.chinesename = new StringBuffer(transfer(chinesename));
        this.mobile = new StringBuffer(transfer(mobile));
        this.birthday = new StringBuffer(transfer(birthday));
        this.seniority = new StringBuffer(transfer(seniority));
        // ancestors, educationdegree, expectloactions, jobsearchstatus and gender must be
        // non-null, as getKey is called on each.
        this.areaModel = ancestors;
        this.ancestors = new StringBuffer(transfer(this.areaModel.getKey()));
        this.currentorg = new StringBuffer(transfer(currentorg));
        this.currentjobtitle = new StringBuffer(transfer(currentjobtitle));
        this.privateemail = new StringBuffer(transfer(privateemail));
        this.id = id;
        this.educationdegree = new StringBuffer(transfer(educationdegree.getKey()));
        this.exceptArea = expectloactions;
        this.expectlocations = new StringBuffer(transfer(this.exceptArea.getKey()));
        this.expectsalarydetail = new StringBuffer(transfer(expectsalarydetail));
        this.salary = new StringBuffer(transfer(salary));
        this.jobSearchStatusBuffer = new StringBuffer(transfer(jobsearchstatus.getKey()));
        this.genderType = gender;
        this.gender = new StringBuffer(transfer(this.genderType.getKey()));
        // A null expectfunctions keeps the empty default JobType, so the expectfunctions text
        // becomes empty.
        if (expectfunctions != null) {
            this.exceptJob = expectfunctions;
        }
        this.expectfunctions = new StringBuffer(transfer(this.exceptJob.getKey()));
        this.industrie = expectindustries;
        transFerIndustry();

    }

    /**
     * Joins industry keys with slashes and always assigns a new buffer: keys A and B give A/B, and
     * no industries give an empty buffer.
     */
    private void transFerIndustry() {
        String industryString = "";
        if (industrie != null && !industrie.isEmpty()) {
            for (KeyValueModle key : industrie) {
                industryString += key.getKey() + "/";
            }
        }
        if (industryString.length() > 0)
            this.expectindustries = new StringBuffer(transfer(industryString.substring(0, industryString.length() - 1)));
        else
            expectindustries = new StringBuffer();

    }

    /**
     * Maps null and empty to an empty string and returns other values unchanged.
     */
    private String transfer(String value) {
        return value == null || value.length() == 0 ? "" : value;
    }


    public String getExpectfunctions() {
        return getFromBuffer(expectfunctions);
    }

    public void setExceptJob(JobType exceptJob) {
        this.exceptJob = exceptJob;
        // Strips anything between angle brackets, across lines too, before writing into the
        // existing buffer: <b>Java</b> becomes Java.
        expectfunctions.replace(0, expectfunctions.length(), exceptJob.getKey().replaceAll("<(.|\n)*?>", ""));
    }

    public void setIndustrie(List<IndustryType> industrie) {
        StringBuffer row = expectindustries;
        this.industrie = industrie;
        transFerIndustry();
        // The editor's row holds the old buffer, so the new text goes into it, as in setExceptJob.
        expectindustries = row.replace(0, row.length(), expectindustries.toString());
    }

    /**
     * Unlike the buffer text, which joins industry keys with slashes, this joins their values with
     * commas: values 1 and 2 give 1,2.
     */
    public String getExpectindustries() {
        String industryString = "";
        if (industrie != null && !industrie.isEmpty()) {
            for (KeyValueModle key : industrie) {
                industryString += key.getValue() + ",";
            }
        }
        if (industryString.length() == 0) {
            return "";
        }
        return transfer(industryString.substring(0, industryString.length() - 1));
    }

    public JobType getExceptJob() {
        return exceptJob;
    }

    public String getExpectlocations() {
        return getFromBuffer(expectlocations);
    }

    public String getExpectsalarydetail() {
        return getFromBuffer(expectsalarydetail);
    }

    public String getSalary() {
        return getFromBuffer(salary);
    }

    /**
     * Parses the stored text back into a JobSearchStatus through transFerfromKey.
     */
    public JobSearchStatus getJobsearchstatus() {
        return JobSearchStatus.transFerfromKey(getFromBuffer(jobSearchStatusBuffer));
    }

    /**
     * Writes into the existing buffer so references held elsewhere see the new status.
     */
    public void setJobsearchstatus(String jobsearchstatus) {
        jobSearchStatusBuffer.replace(0, jobSearchStatusBuffer.length(), jobsearchstatus);
    }

    public String id;

    /**
     * Accepts either the MALE code or the literal label as male text.
     */
    public boolean isMale() {
        return gender.toString().equals(MALE) || gender.toString().equals("男");
    }

    /**
     * Joins tag keys with commas into the tags buffer; a null or empty tagList leaves the previous
     * tags text unchanged.
     */
    public void initTags() {
        String tgs = "";
        if (tagList != null && !tagList.isEmpty()) {
            for (ResumeTag tag : tagList) {
                tgs += tag.getKey() + ",";
            }
            if (tgs.length() > 0)
                tgs = tgs.substring(0, tgs.length() - 1);
            tags.replace(0, tags.length(), tgs);
        }
    }

    /**
     * toString on a buffer never returns null, so this returns the buffer text; a null buffer
     * throws NullPointerException.
     */
    protected String getFromBuffer(StringBuffer value) {
        return value.toString() == null || value.toString().length() == 0 ? "" : value.toString();
    }

    public String getChinesename() {
        return getFromBuffer(chinesename);
    }

    public String getMobile() {
        return getFromBuffer(mobile);
    }

    public String getBirthday() {
        return getFromBuffer(birthday);
    }

    public String getSeniority() {
        return getFromBuffer(seniority);
    }

    public String getAncestors() {
        return getFromBuffer(ancestors);
    }

    public EducationDregreeModel getEducationdegree() {
        String educationdegree = getFromBuffer(this.educationdegree);

        return EducationDregreeModel.transFerFromKey(educationdegree);
    }

    public String getCurrentorg() {
        return getFromBuffer(currentorg);
    }

    public String getCurrentjobtitle() {
        return getFromBuffer(currentjobtitle);
    }

    public String getPrivateemail() {
        return getFromBuffer(privateemail);
    }

    public String getTags() {
        return getFromBuffer(tags);
    }

    /**
     * Serialises tagList as a JSON array of each tag's toString, for example
     * [{"id":"1","name":"a"},{"name":"b"}]; an empty list gives [] and tagList must not be null.
     */
    public String getTagRequest() {
        String tgs = "[";
        for (ResumeTag tag : tagList) {
            tgs += tag.toString() + ",";

        }
        if (!tagList.isEmpty())
            tgs = tgs.substring(0, tgs.length() - 1);
        tgs += "]";
        return tgs;
    }

    /**
     * Maps the stored gender text to a Gender and returns its value.
     */
    public String getGender() {
        return Gender.transFer(gender.toString()).getValue();
    }

    /**
     * A resume without a real id counts as history: null, empty or -1.
     */
    public boolean isHistory() {
        return id == null || id.length() == 0 || "-1".equals(id);
    }

    /**
     * Most terms come from the current buffer text, so the hash changes whenever an editor writes
     * into a buffer.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (chinesename != null ? chinesename.toString().hashCode() : 0);
        result = 31 * result + (gender != null ? gender.toString().hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.toString().hashCode() : 0);
        result = 31 * result + (birthday != null ? birthday.toString().hashCode() : 0);
        result = 31 * result + (seniority != null ? seniority.toString().hashCode() : 0);
        result = 31 * result + (ancestors != null ? ancestors.toString().hashCode() : 0);
        result = 31 * result + (educationdegree != null ? educationdegree.toString().hashCode() : 0);
        result = 31 * result + (currentorg != null ? currentorg.toString().hashCode() : 0);
        result = 31 * result + (currentjobtitle != null ? currentjobtitle.toString().hashCode() : 0);
        result = 31 * result + (privateemail != null ? privateemail.toString().hashCode() : 0);
        result = 31 * result + (tags != null ? tags.hashCode() : 0);
        result = 31 * result + (expectfunctions != null ? expectfunctions.toString().hashCode() : 0);
        result = 31 * result + (expectlocations != null ? expectlocations.toString().hashCode() : 0);
        result = 31 * result + (expectindustries != null ? expectindustries.toString().hashCode() : 0);
        result = 31 * result + (expectsalarydetail != null ? expectsalarydetail.toString().hashCode() : 0);
        result = 31 * result + (salary != null ? salary.toString().hashCode() : 0);
        result = 31 * result + (jobSearchStatusBuffer != null ? jobSearchStatusBuffer.toString().hashCode() : 0);
        result = 31 * result + (isFlag ? 1 : 0);
        result = 31 * result + (isFavo ? 1 : 0);
        result = 31 * result + (tags != null ? tags.toString().hashCode() : 0);
        return result;
    }

    /**
     * True only when both salary and expectsalarydetail pass checkNum; both buffers must be
     * non-null.
     */
    public boolean checkSalaryIlleagle() {

        return checkNum(salary.toString()) && checkNum(expectsalarydetail.toString());
    }

    public boolean checkNum(String num) {
        // Splits on literal dots; with a fractional part, the part after the first dot may have at
        // most one character, otherwise the whole text may have at most four. 12.5 and 1234 pass,
        // 12.55 and 12345 fail, and an empty string passes since split yields one empty part.
        String[] times = num.split("\\.");
        if (times.length > 1) {
            if (times[1].length() > 1) {
                return false;
            }
        } else {
            if (times[0].length() > 4) {
                return false;
            }
        }
        return true;
    }

    public void setExceptArea(AreaModel areaModel) {
        this.exceptArea = areaModel;
    }

    public AreaModel getExceptArea() {
        return exceptArea;
    }

    public AreaModel getAreaModel() {
        return areaModel;
    }

    public void setAreaModel(AreaModel areaModel) {
        this.areaModel = areaModel;
    }
}
