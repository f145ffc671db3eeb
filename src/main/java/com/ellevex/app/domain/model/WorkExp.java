/*
 * Represents one work-experience entry for a resume and presents it through ExpItem, the shape
 * shared by experience items in an editor. The full constructor turns dotted dates into dashed
 * ones and fills the buffers through StringHelper. It also builds the year text from the start
 * date and the end buffer. The buffer getters return the live StringBuffer fields, so callers edit
 * this object directly. The remaining overrides are constants: request field names, Chinese labels
 * and size limits.
 */
package com.ellevex.app.domain.model;

import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.domain.utils.StringHelper;

/**
 * 工作经历
 */
public class WorkExp implements ExpItem {


    public String resumeId;
    public String expId;
    public String mouth;
    public String org;
    public String jobtitle;
    public String year;
    public boolean isLast;
    public static final String EXPTYPE = "workexp";
    /**
     * Handed out as-is by the getters below, so writes through them change this entry.
     */
    public StringBuffer startYearBuffer = new StringBuffer();
    public StringBuffer endYearBuffer = new StringBuffer();
    public StringBuffer titleBuffer = new StringBuffer();
    public StringBuffer discBuffer = new StringBuffer();
    public StringBuffer workContent = new StringBuffer();

    /**
     * startTime and endTime are dereferenced without a null check. org, jobtitle and workcontent
     * are passed through to the buffers.
     */
    public WorkExp(String resumeId, String expId, String startTime, String endTime, String mouth, String org, String jobtitle, String workcontent) {
        this.jobtitle = jobtitle;
        this.org = org;
        this.mouth = mouth;
        this.expId = expId;
        this.resumeId = resumeId;
        // Dates such as "2015.03" are stored as "2015-03".
        StringHelper.initStringBuffer(this.startYearBuffer, startTime.replace(".", "-"));
        StringHelper.initStringBuffer(this.endYearBuffer, endTime.replace(".", "-"));
        StringHelper.initEndDayBuffer(this.endYearBuffer);
        // Built after initEndDayBuffer so it carries whatever that call wrote. The start part
        // uses the dashed form.
        this.year = startTime.replace(".", "-") + "-" + this.endYearBuffer.toString();
        StringHelper.initStringBuffer(this.titleBuffer, org);
        StringHelper.initStringBuffer(this.discBuffer, jobtitle);
        StringHelper.initStringBuffer(this.workContent, workcontent);

    }

    /**
     * Leaves year and the other strings null, so getYear needs the full constructor.
     */
    public WorkExp(String resumeId) {
        this.resumeId = resumeId;
    }

    @Override
    public String getResumeId() {
        return resumeId;
    }

    @Override
    public String getExpId() {
        return expId;
    }

    @Override
    public boolean isLast() {
        return isLast;
    }

    @Override
    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    @Override
    public String getYear() {
        // Removes any literal "null" text from the combined year string before returning it.
        return year.replace("null","");
    }

    @Override
    public String getMouth() {

        return mouth;
    }

    @Override
    public String getTitle() {
        return org;
    }

    @Override
    public String getSubTitle() {
        return jobtitle;
    }

    @Override
    public String getContent() {
        // Returns null; the work content is reached through getOtherRequsetValue and getOtherValue
        // instead.
        return null;
    }

    @Override
    public String getExpType() {
        return EXPTYPE;
    }

    @Override
    public String getTitleRequest() {
        // Field names matching the title, other and description parts of the entry.
        return "org";
    }

    @Override
    public String getOtherRequest() {
        return "description";
    }

    @Override
    public String getDiscRequest() {
        return "jobtitle";
    }

    @Override
    public String getExpNameTitle() {
        return "所属公司";
    }

    @Override
    public String getExpValueTitle() {
        return "职位名称";
    }

    @Override
    public String getOtherTitle() {
        return "工作内容";
    }

    @Override
    public String getOtherRequsetValue() {
        return workContent.toString();
    }


    @Override
    public StringBuffer getStartYear() {
        return startYearBuffer;
    }

    @Override
    public StringBuffer getEndYear() {
        return endYearBuffer;
    }

    @Override
    public StringBuffer getExpNameValue() {
        return titleBuffer;
    }

    @Override
    public StringBuffer getExpValueValue() {
        return discBuffer;
    }

    @Override
    public StringBuffer getOtherValue() {
        return workContent;
    }

    @Override
    public int getTitleSize() {
        // Length limits: 30 for company and job title, 2000 for work content.
        return 30;
    }

    @Override
    public int getDiscribeSize() {
        return 30;
    }

    @Override
    public int getOtherSize() {
        return 2000;
    }

    @Override
    public boolean getOtherEditAble() {
        return true;
    }

    /**
     * Combines flag, strings and buffer contents with the 31 multiplier. getOtherTitle returns a
     * constant, so the work-content term is always included.
     */
    @Override
    public int hashCode() {
        int result = isLast ? 1 : 0;
        result = 31 * result + (jobtitle != null ? jobtitle.hashCode() : 0);
        result = 31 * result + (org != null ? org.hashCode() : 0);
        result = 31 * result + (mouth != null ? mouth.hashCode() : 0);
        result = 31 * result + (year != null ? year.hashCode() : 0);
        result = 31 * result + (resumeId != null ? resumeId.hashCode() : 0);
        result = 31 * result + (expId != null ? expId.hashCode() : 0);
        result = 31 * result + (startYearBuffer != null ? startYearBuffer.toString().hashCode() : 0);
        result = 31 * result + (endYearBuffer != null ? endYearBuffer.toString().hashCode() : 0);
        result = 31 * result + (titleBuffer != null ? titleBuffer.toString().hashCode() : 0);
        result = 31 * result + (discBuffer != null ? discBuffer.toString().hashCode() : 0);
        if (getOtherTitle() != null) {
            result = 31 * result + (getOtherRequsetValue() != null ? getOtherRequsetValue().toString().hashCode() : 0);
        }
        return result;
    }
}
