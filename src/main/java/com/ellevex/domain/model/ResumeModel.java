/*
 * Carries one resume as public fields and turns them into display text through getters that fall
 * back to placeholder labels when a field is null or empty. List fields are either joined or
 * reduced to their first entry, and model fields are read through their getKey. The flag field
 * backs the LastSettable isLast and setLast pair.
 */
package com.ellevex.domain.model;

import app.resume.model.LastSettable;

import java.util.List;

public class ResumeModel implements LastSettable {
    public String resumeId;
    public String rpId;
    public String uid;
    public String chinesename;
    public String privateemail;
    public String mobile;
    public String salary;
    public List<String> lang;
    public List<String> skills;
    public List<String> certifications;

    public String currentorg;

    public String currentjobtitle;
    public Gender gender;
    public String startworkdate;
    public String expectsalarydetail;
    public AreaModel adress;
    public String age;
    public String other;
    public List<IndustryType> expectindustries;
    public JobType expectfunctions;
    public String birthday;
    public JobSearchStatus jobsearchstatus;
    public String seniority;
    public String selfevaluation;
    public EducationDregreeModel educationdegree;
    public List<EduExp> eduExpList;
    public List<WorkExp> workExpList;
    public List<ResumeTag> resumeTagList;//简历标签详情
    public List<ProjExp> projExpList;
    public boolean infod;
    public boolean stared;
    public List<AreaModel> expectlocations;
    /**
     * Backs isLast and setLast; false until setLast(true) is called.
     */
    public boolean flag = false;
    public String ancestors;
    public boolean isLast() {
        return flag;
    }
    public List<Remark> remarkItems;
    @Override
    public void setLast(boolean last) {
        flag = last;
    }
    public String getCurrentjobtitle() {
        return currentjobtitle == null || currentjobtitle.isEmpty() ? "未知职位" : currentjobtitle;
    }

    public String getCurrentorg() {
        return currentorg == null || currentorg.isEmpty() ? "未知公司" : currentorg;
    }

    public String getAge() {
        if (age == null)
            return "未知年龄";
        // An empty age and a numeric zero both give the zero label; a non-numeric age makes
        // Integer.valueOf throw NumberFormatException.
        return age.isEmpty() || Integer.valueOf(age) == 0 ? "0岁" : age + "岁";
    }

    public String getChinesename() {
        return chinesename == null || chinesename.isEmpty() ?
                "--" : chinesename;
    }

    /**
     * True only when lang, skills and certifications are each null or empty.
     */
    public boolean getSkillEmpty() {
        return (lang == null || lang.isEmpty())
                && (skills == null || skills.isEmpty())
                && (certifications == null || certifications.isEmpty());
    }

    public boolean getOtherEmpty() {
        return (other == null || other.length() == 0)
                && (selfevaluation == null || selfevaluation.length() == 0);
    }

    /**
     * Requires expectfunctions to be non-null, since getKey is called on it directly;
     * getJobsSearchStatus has the same requirement for jobsearchstatus.
     */
    public String getExpectfunctions() {
        return expectfunctions.getKey();
    }

    public String getExpectindustries() {
        String industryString = "";
        if (expectindustries != null && !expectindustries.isEmpty()) {
            for (KeyValueModle key : expectindustries) {
                industryString += key.getKey() + "/";
            }
        }
        if (industryString.length() == 0) {
            return "";
        }
        // Each key is followed by a slash, so the last character is cut: keys IT and Finance build
        // IT/Finance/ and return IT/Finance.
        return industryString.substring(0, industryString.length() - 1);
    }

    public String getJobsSearchStatus() {
        return jobsearchstatus.getKey();
    }

    public String getExpectLoaction() {
        if (expectlocations != null && !expectlocations.isEmpty()) {
            return expectlocations.get(0).getKey();
        }

        return "";
    }

    /**
     * Returns the first expected location, or a new AreaModel when there is none, so callers never
     * get null.
     */
    public AreaModel getExpectLoactionMode() {
        if (expectlocations != null && !expectlocations.isEmpty()) {
            return expectlocations.get(0);
        }

        return new AreaModel();
    }

    public String getSeniority() {
        // A seniority of 3 gives 3 followed by the years-of-experience suffix; null or empty gives
        // the unknown-experience placeholder.
        if (seniority == null || seniority.length() == 0) {
            return "未知经验";
        } else {
            return seniority + "年工作经验";
        }
    }
}
