/*
 * Holds one work-experience entry of a resume and serves it through the ResumeExperience
 * interface. The full constructor fills the plain string fields and the text buffers, and the
 * getters hand these back, mostly with null shown as "". Other methods return fixed key names,
 * label strings and sizes that sit beside those buffers. The year range is built once at
 * construction and is not rebuilt when the buffers change later.
 */
package com.ellevex.domain.model;

import app.resume.model.ResumeExperience;
import app.resume.text.ResumeTextUtils;

public class WorkExp implements ResumeExperience {

    /**
     * getExpType returns this same constant for every instance, so all entries of this class share
     * one type tag.
     */
    public static final String EXPTYPE = "workexp";

    //开始、结束年月，中间用-连起来
    public StringBuffer startYearBuffer = new StringBuffer();
    /**
     * Only the full constructor fills the two year buffers. The one-argument constructor leaves
     * them empty and leaves year null.
     */
    public StringBuffer endYearBuffer = new StringBuffer();
    /**
     * Set once in the full constructor and never recomputed from the buffers afterwards.
     */
    public String year;

    //所在公司/职位
    public String org;
    public String jobtitle;

    /**
     * The full constructor passes org to titleBuffer and jobtitle to discBuffer. getExpNameValue
     * and getExpValueValue return these buffers.
     */
    public StringBuffer titleBuffer = new StringBuffer();
    public StringBuffer discBuffer = new StringBuffer();

    //工作内容
    public StringBuffer workContent = new StringBuffer();

    //工作业绩
    public StringBuffer workperformance = new StringBuffer();

    /**
     * Kept as given and read through transfer, so null comes back as "".
     */
    public String mouth;
    public String resumeId;
    public String expId;


    /**
     * Only setContent or direct assignment sets this field. getContent shows null as an empty
     * string.
     */
    public CharSequence content;
    public boolean isLast;

    /**
     * Leaves expId, year and all text fields unset. The getters then give "" or empty buffers, and
     * getExpId returns null.
     */
    public WorkExp(String resumeId) {
        this.resumeId = resumeId;
    }

    /**
     * startYear and endYear must not be null, because replace is called on them before any check.
     * Dots become dashes, so "2015.03" is handled as "2015-03".
     */
    public WorkExp(String resumeId, String expId, String startYear, String endYear, String mouth, String org, String jobtitle, String workContent, String workperformance) {
        this.jobtitle = jobtitle;
        this.org = org;
        this.mouth = mouth;
        this.expId = expId;
        this.resumeId = resumeId;

        ResumeTextUtils.appendIfPresent(startYearBuffer, startYear.replace(".", "-"));
        ResumeTextUtils.appendIfPresent(endYearBuffer, endYear.replace(".", "-"));
        // Runs after the end year has been handed to the buffer, and the year line below reads the
        // buffer as it stands after this call, so this order matters.
        ResumeTextUtils.appendPresentIfEmpty(endYearBuffer);
        // The start part uses startYear with its dots turned to dashes. The end part comes from the
        // buffer. For "2015.03" and "2016.01" this gives "2015-03-2016-01".
        this.year = startYear.replace(".", "-") + "-" + endYearBuffer.toString();

        // The buffers are objects separate from the org and jobtitle strings, so edits made
        // through the returned buffers leave those fields unchanged.
        ResumeTextUtils.appendIfPresent(titleBuffer, org);
        ResumeTextUtils.appendIfPresent(discBuffer, jobtitle);
        // The this. prefix is needed here because the parameters of the same names shadow the
        // buffer fields.
        ResumeTextUtils.appendIfPresent(this.workContent, workContent);
        ResumeTextUtils.appendIfPresent(this.workperformance, workperformance);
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

    /**
     * isLast also feeds hashCode, so changing it alters the hash of an entry already placed in a
     * hash-based collection.
     */
    public void setLast(boolean last) {
        isLast = last;
    }

    @Override
    public String getYear() {
        // Strips any literal "null" text from the range. year is null after the one-argument
        // constructor, which gives "".
        return year == null ? "" : year.replace("null","");
    }

    @Override
    public String getMouth() {
        return transfer(mouth);
    }

    @Override
    public String getTitle() {
        return transfer(org);
    }

    @Override
    public String getSubTitle() {
        return transfer(jobtitle);
    }

    @Override
    public CharSequence getContent() {
        return content == null ? "" : content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    @Override
    public String getExpType() {
        return EXPTYPE;
    }

    /**
     * Maps null and "" to "" and returns any other string unchanged, so getMouth, getTitle and
     * getSubTitle never return null.
     */
    private String transfer(String str) {
        return str == null || str.length() == 0 ? "" : str;
    }


    @Override
    public String getTitleRequest() {
        // The key returned here is the same as the org field that the constructor copies into
        // titleBuffer.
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
    public String getEmptyString() {
        return "未知公司";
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
        // Returns a snapshot of the buffer's text, so later appends to workContent do not show in
        // it. getOtherValue returns the buffer itself.
        return workContent.toString();
    }

    @Override
    public String getNewTitle() {
        return "工作业绩";
    }

    @Override
    public String getNewRequest() {
        return "workperformance";
    }

    @Override
    public String getNewTitleRequestValue() {
        return workperformance.toString();
    }

    @Override
    public StringBuffer getStartYear() {
        // Returns the live buffer, not a copy. Appending to it changes this entry and its
        // hashCode, but not year.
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
    public StringBuffer getNewValue() {
        return workperformance;
    }

    @Override
    public int getTitleSize() {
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

    @Override
    public boolean getNewEditAble() {
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from isLast and folds in each field with the multiplier 31. Buffers are hashed by
        // their current text, so two entries whose parts all have equal text get equal hashes.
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
        result = 31 * result + (workperformance != null ? workperformance.toString().hashCode() : 0);
        // getOtherTitle returns a non-null constant, so the work content text is always folded in
        // as the last term.
        result = getOtherTitle() != null ? 31 * result + (getOtherRequsetValue() != null ? getOtherRequsetValue().toString().hashCode() : 0) : result;
        return result;
    }
}
