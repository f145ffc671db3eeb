/*
 * Carries one resume's data: personal fields, typed choices (gender, education, job, industries,
 * locations, search status) and lists of experiences, tags and remarks. Display getters turn the
 * typed choices into labels, join the industry names, and derive seniority from a start date. The
 * flag field implements the last-item marker.
 */
package com.ellevex.app.domain.model;

import com.ellevex.app.domain.entity.LastMarkInterface;
import com.ellevex.app.domain.utils.DateHelper;
import com.ellevex.app.domain.utils.DateType;

import java.util.List;

/**
 * 简历数据实体
 */
public class ResumeModel implements LastMarkInterface {

    public String uid;

    public String resumeId;//简历唯一标示

    public String rpId;

    public String chinesename;//简历名字

    public String currentorg;//简历当前公司,当前公司

    public String currentjobtitle;//当前职位,现任职位

    public Gender gender;//性别

    public String age;//年龄

    public EducationDregreeModel educationdegree;//学历

    public String mobile;//手机

    public String privateemail;//邮箱

    public String seniority;//从业时间

    public String skills;//专业技能

    public AreaModel adress;//所在地

    public String ancestors;//籍贯

    public JobType expectfunctions;//期望职位

    public List<IndustryType> expectindustries;//期望行业

    public AreaModel expectlocations;//期望工作城市

    public String salary;//总收入

    public String expectsalarydetail;//期望月薪

    public JobSearchStatus jobsearchstatus;//求职状态

    public String birthday;

    public List<WorkExp> workExpList;

    public List<ResumeTag> resumeTagList;

    public List<Remark> remarkItems;

    public List<EduExp> eduExpList;

    public boolean stared;

    public boolean infod;

    public List<ProjExp> projExpList;

    /**
     * Returns the label; jobsearchstatus must be non-null.
     */
    public String getJobsSearchStatus() {
        return jobsearchstatus.getKey();
    }

    /**
     * Returns the label; expectlocations must be non-null.
     */
    public String getExpectLoaction() {
        return expectlocations.getKey();
    }

    /**
     * A null or empty seniority gives "不满一年". Otherwise DateHelper.getDateMouth measures the span
     * from the stored value to the current year-month. Only the text before the first "年" is kept,
     * with "年" appended, so "3年5个月" becomes "3年". A result without "年" counts as under a year.
     */
    public String getSeniority() {
        String seniority;
        if (this.seniority == null || this.seniority.length() == 0) {
            seniority = "不满一年";
        } else {
            String currentTime = DateHelper.formatDate(DateHelper.today(), DateType.DATE_FORMAT_YYMM2);
            seniority = DateHelper.getDateMouth(this.seniority, currentTime);
            if (seniority.contains("年")) {
                seniority = seniority.split("年")[0] + "年";
            } else {
                seniority = "不满一年";
            }
        }
        return seniority;
    }

    /**
     * Returns the label; expectfunctions must be non-null.
     */
    public String getExpectfunctions() {
        return expectfunctions.getKey();
    }

    /**
     * Joins the keys with slashes and then drops the trailing slash, so keys A and B give "A/B"; a
     * null or empty list gives an empty string.
     */
    public String getExpectindustries() {
        String expectindustry = "";
        if (expectindustries != null && !expectindustries.isEmpty()) {
            for (KeyValueModle modle : expectindustries) {
                expectindustry = expectindustry + modle.getKey() + "/";
            }
        }
        if (expectindustry.length() == 0) {
            return expectindustry;
        }
        // 去掉末尾的分隔符
        return expectindustry.substring(0, expectindustry.length() - 1);
    }

    /**
     * Backs isLast and setLast.
     */
    public boolean flag;

    @Override
    public boolean isLast() {
        return flag;
    }

    @Override
    public void setLast(boolean isLast) {
        flag = isLast;
    }
}
