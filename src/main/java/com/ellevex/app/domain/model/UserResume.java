/*
 * Holds one user's resume as mutable StringBuffer fields, plus the model objects (area, expected
 * area, expected job, industries, gender) that some of them are built from. The full constructor
 * turns every null or empty string into "" and copies each model's key into its buffer. Getters
 * read the buffers back, and a few map a stored key to a model again through static lookups on
 * Gender, EducationDregreeModel and JobSearchStatus. The no-arg constructor leaves
 * expectfunctions, expectlocations, expectindustries, expectsalarydetail, salary and
 * jobSearchStatusBuffer null, so the getters and setters that use them need the full constructor
 * first.
 */
package com.ellevex.app.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户简历
 */
public class UserResume implements Serializable {


    public String id;
    /**
     * Model objects kept beside their key buffers; only the full constructor copies their keys
     * into ancestors and expectlocations, and the setters below leave those buffers unchanged.
     */
    AreaModel areaModel = new AreaModel();
    AreaModel exceptArea = new AreaModel();
    JobType exceptJob = new JobType("");
    public StringBuffer chinesename = new StringBuffer();
    public StringBuffer gender = new StringBuffer();
    public StringBuffer mobile = new StringBuffer();
    public StringBuffer birthday = new StringBuffer();
    public StringBuffer seniority = new StringBuffer();
    public StringBuffer ancestors = new StringBuffer();//所在地
    public StringBuffer educationdegree = new StringBuffer();
    public StringBuffer currentorg = new StringBuffer();
    public StringBuffer currentjobtitle = new StringBuffer();
    public StringBuffer privateemail = new StringBuffer();
    public StringBuffer tags = new StringBuffer();
    /**
     * Null after the no-arg constructor; the full constructor creates each of these.
     */
    public StringBuffer expectfunctions;
    public StringBuffer expectlocations;
    public StringBuffer expectindustries;
    public StringBuffer expectsalarydetail;
    public StringBuffer salary;
    public StringBuffer jobSearchStatusBuffer;
    public boolean isFlag;
    public boolean isFavo;
    List<IndustryType> industrie;
    public List<ResumeTag> tagList;
    /**
     * Codes compared against the gender buffer in isMale.
     */
    public static final String MALE = "1";
    public static final String FEMALE = "2";
    Gender genderType;


    public UserResume() {
    }

    /**
     * ancestors, educationDregreeModel, expectlocations, jobSearchStatus and gender are
     * dereferenced without a null check. jobtype and industries may be null.
     */
    public UserResume(String id, String chinesename, Gender gender, String mobile, String birthday, String seniority, AreaModel ancestors, EducationDregreeModel educationDregreeModel, String currentorg, String currentjobtitle, String privateemail, JobType jobtype, AreaModel expectlocations, List<IndustryType> industries, String expectsalarys, String salary, JobSearchStatus jobSearchStatus) {
        this.id = id;
        this.chinesename = new StringBuffer(transfer(chinesename));
        this.mobile = new StringBuffer(transfer(mobile));
        this.birthday = new StringBuffer(transfer(birthday));
        this.seniority = new StringBuffer(transfer(seniority));
        this.areaModel = ancestors;
        // Reads areaModel after it was just set from ancestors, so this step depends on that
        // order.
        this.ancestors = new StringBuffer(transfer(areaModel.getKey()));
        this.currentorg = new StringBuffer(transfer(currentorg));
        this.currentjobtitle = new StringBuffer(transfer(currentjobtitle));
        this.privateemail = new StringBuffer(transfer(privateemail));
        this.educationdegree = new StringBuffer(transfer(educationDregreeModel.getKey()));
        this.exceptArea = expectlocations;
        this.expectlocations = new StringBuffer(transfer(expectlocations.getKey()));
        this.expectsalarydetail = new StringBuffer(transfer(expectsalarys));
        this.salary = new StringBuffer(transfer(salary));
        this.jobSearchStatusBuffer = new StringBuffer(transfer(jobSearchStatus.getKey()));
        this.genderType = gender;
        this.gender = new StringBuffer(transfer(genderType.getKey()));
        // A null jobtype keeps the default JobType(""), so the key read for expectfunctions still
        // comes from a real object.
        if (jobtype != null)
            this.exceptJob = jobtype;
        this.expectfunctions = new StringBuffer(transfer(exceptJob.getKey()));
        this.industrie = industries;
        // Runs last because it reads the industrie field assigned just above.
        transFerIndustry();
    }

    /**
     * Joins industry keys with "/" and drops the trailing slash, e.g. keys "a" and "b" give "a/b/"
     * then "a/b"; a null or empty list yields an empty buffer.
     */
    private void transFerIndustry() {
        String temp = "";
        if (industrie != null && !industrie.isEmpty()) {
            for (KeyValueModle keyValueModle : industrie) {
                temp += keyValueModle.getKey() + "/";
            }
        }

        if (temp.length() > 0) {
            this.expectindustries = new StringBuffer(transfer(temp.substring(0, temp.length() - 1)));
        } else {
            this.expectindustries = new StringBuffer();
        }

    }

    /**
     * Maps null and "" alike to "", so the buffers built from it never wrap null.
     */
    private String transfer(String str) {
        return str == null || str.length() == 0 ? "" : str;
    }

    public String getExpectfunctions() {
        return getFromBuffer(expectfunctions);
    }

    /**
     * Rewrites the existing expectfunctions buffer in place with the new key after removing
     * anything shaped like a tag. The non-greedy pattern also spans newlines, so "<b>x</b>"
     * becomes "x".
     */
    public void setExceptJob(JobType exceptJob) {
        this.exceptJob = exceptJob;
        this.expectfunctions.replace(0, expectfunctions.length(), exceptJob.getKey().replaceAll("<(.|\n)*?>", ""));

    }

    /**
     * Re-derives expectindustries right away so the key buffer matches the new list.
     */
    public void setIndustrie(List<IndustryType> industries) {
        this.industrie = industries;
        transFerIndustry();
    }

    /**
     * Built from the industries' values joined by ",", not from the expectindustries buffer, which
     * holds keys joined by "/". Values "IT" and "Finance" give "IT,Finance".
     */
    public String getExpectindustries() {
        String temp = "";
        if (industrie != null && !industrie.isEmpty()) {
            for (KeyValueModle keyValueModle : industrie) {
                temp += keyValueModle.getValue() + ",";
            }
        }
        if (temp.length() == 0) {
            return "";
        }
        return transfer(temp.substring(0, temp.length() - 1));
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

    public JobSearchStatus getJobsearchstatus() {

        // Converts the stored key back into a JobSearchStatus.
        return JobSearchStatus.transFerfromKey(getFromBuffer(jobSearchStatusBuffer));
    }

    /**
     * Replaces the buffer contents in place instead of assigning a new buffer.
     */
    public void setJobsearchstatus(String key) {
        this.jobSearchStatusBuffer.replace(0, jobSearchStatusBuffer.length(), key);
    }


    /**
     * Accepts either the MALE code "1" or the character "男".
     */
    public boolean isMale() {
        return gender.toString().equals(UserResume.MALE) || gender.toString().equals("男");
    }


    /**
     * Writes the tag keys joined by "," into tags; a null or empty tagList leaves tags as it was
     * rather than clearing it.
     */
    public void initTags() {
        if (tagList != null && !tagList.isEmpty()) {
            String temp = "";
            for (ResumeTag resumeTag : tagList) {
                temp += resumeTag.getKey() + ",";
            }
            if (temp.length() > 0) {
                temp = temp.substring(0, temp.length() - 1);
            }
            tags.replace(0, tags.length(), temp);
        }
    }

    /**
     * StringBuffer.toString does not return null, so this gives the buffer's text, with an empty
     * buffer giving "".
     */
    protected String getFromBuffer(StringBuffer buffer) {
        return buffer.toString() == null || buffer.toString().length() == 0 ? "" : buffer.toString();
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

    public String getGender() {
        // The buffer holds a key; Gender.transFer maps it to a Gender whose value is returned.
        return Gender.transFer(gender.toString()).getValue();
    }

    public EducationDregreeModel getEducationdegree() {
        String fromBuffer = getFromBuffer(educationdegree);
        return EducationDregreeModel.transFerFromKey(fromBuffer);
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
     * An id that is null, empty or "-1" marks the resume as history.
     */
    public boolean isHistory() {
        return id == null || id.length() == 0 || "-1".equals(id);
    }

    /**
     * Chains fields with the usual 31 multiplier, using buffer contents through toString. The
     * model objects, industrie, tagList and genderType are left out.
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
     * True only when both current and expected salary pass checkNum.
     */
    public boolean checkSalaryIlleagle() {

        return checkNum(salary.toString()) && checkNum(expectsalarydetail.toString());
    }

    /**
     * Splits on ".". With a fraction, that part may have at most one digit while the integer part
     * is unchecked, e.g. "12345.5" passes and "12.34" fails. Without one, the text may have at
     * most four characters, e.g. "1234" passes and "12345" fails.
     */
    public boolean checkNum(String salary) {
        String[] separate = salary.split("\\.");
        if (separate.length > 1) {
            int length = separate[1].length();
            if (length > 1) {
                return false;
            }
        } else {
            // Also reached for "12." because split drops the trailing empty piece, and for ""
            // which leaves one empty piece and passes.
            int length = separate[0].length();
            if (length > 4) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does not touch expectlocations, so getExpectlocations keeps the key set by the constructor.
     */
    public void setExceptArea(AreaModel exceptArea) {
        this.exceptArea = exceptArea;
    }

    public AreaModel getExceptArea() {
        return exceptArea;
    }

    public AreaModel getAreaModel() {
        return areaModel;
    }

    /**
     * Does not touch ancestors, so getAncestors keeps the key set by the constructor.
     */
    public void setAreaModel(AreaModel areaModel) {
        this.areaModel = areaModel;
    }
}
