/*
 * Holds one project entry of a resume behind ResumeExperience. The six-argument constructor
 * converts dotted years to dashes, builds the combined year text, and fills the start, end, title
 * and description buffers. pos and content come only from setters, and getSubTitle and getContent
 * read them. The buffer getters return the live buffers, while getTitle reads the raw title field.
 */
package com.ellevex.domain.model;

import app.resume.model.ResumeExperience;
import app.resume.text.ResumeTextUtils;

public class ProjExp implements ResumeExperience {

    public static final String EXPTYPE = "projectexp";
    public boolean isLast;
    public String resumeId;
    public String workId;
    public String title;

    public String year;

    public String description;

    public StringBuffer startYearBuffer=new StringBuffer();
    public StringBuffer endYearBuffer=new StringBuffer();
    public StringBuffer titleBuffer=new StringBuffer();
    public StringBuffer discBuffer=new StringBuffer();



    /**
     * Neither constructor sets these, so they stay null until setPos or setContent is called.
     */
    private String pos;
    private CharSequence content;

    public ProjExp(String resumeId) {
        this.resumeId = resumeId;
    }

    /**
     * startYear and endYear must not be null, since replace is called on each. content is stored
     * as description, and getContent does not read it.
     */
    public ProjExp(String resmueId, String projId, String startYear, String endYear, String title, String content) {
        this.resumeId = resmueId;
        this.description = content;
        this.title = title;
        this.workId = projId;
        ResumeTextUtils.appendIfPresent(startYearBuffer,startYear.replace(".", "-"));
        ResumeTextUtils.appendIfPresent(endYearBuffer,endYear.replace(".", "-"));

        // Runs after the end year is appended, so it sees that text already in the buffer.
        ResumeTextUtils.appendPresentIfEmpty(endYearBuffer);
        // The start part uses startYear with dashes; only the end part comes from the buffer.
        year = startYear.replace(".", "-") + "-" + endYearBuffer.toString();

        ResumeTextUtils.appendIfPresent(titleBuffer,title);
        ResumeTextUtils.appendIfPresent(discBuffer,description);

    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    private String transfer(String data) {
        if (data == null || data.length() == 0) {
            return "";
        }
        return data;
    }

    @Override
    public String getResumeId() {
        return resumeId;
    }

    @Override
    public String getExpId() {
        return workId;
    }

    @Override
    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    @Override
    public String getYear() {
        // year is null after the one-argument constructor, which gives "".
        return year == null ? "" : year.replace("null", "");
    }

    @Override
    public String getMouth() {
        return null;
    }

    @Override
    public String getTitle() {
        // Reads the title field rather than titleBuffer.
        return transfer(title);
    }

    @Override
    public String getSubTitle() {
        // Returns pos directly, without transfer, so it is null unless setPos has been called.
        return getPos();
    }

    @Override
    public CharSequence getContent() {
        // Reads the content field set by setContent, not the description passed to the
        // constructor.
        return content == null ? "" : content;
    }

    @Override
    public String getExpType() {
        return EXPTYPE;
    }

    @Override
    public String getTitleRequest() {
        return "title";
    }

    @Override
    public String getNewRequest() {
        return null;
    }

    @Override
    public String getOtherRequest() {
        return null;
    }

    @Override
    public String getDiscRequest() {
        return "description";
    }

    @Override
    public String getExpNameTitle() {
        return "项目名称";
    }

    @Override
    public String getEmptyString() {
        return "未知项目";
    }

    @Override
    public String getExpValueTitle() {
        return "项目描述";
    }

    @Override
    public String getOtherTitle() {
        return null;
    }

    @Override
    public String getOtherRequsetValue() {
        return null;
    }

    @Override
    public String getNewTitle() {
        return null;
    }

    @Override
    public String getNewTitleRequestValue() {
        return null;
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
        return null;
    }

    @Override
    public StringBuffer getNewValue() {
        return null;
    }

    @Override
    public int getTitleSize() {
        return 30;
    }

    @Override
    public int getDiscribeSize() {
        return 2000;
    }

    @Override
    public int getOtherSize() {
        return 0;
    }

    @Override
    public boolean getOtherEditAble() {
        return false;
    }

    @Override
    public boolean getNewEditAble() {
        return false;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    /**
     * Uses the same 31-multiplier scheme as EduExp, but mixes in isLast after title and leaves out
     * pos and content. The buffers count by their current text, so editing them changes the hash.
     */
    @Override
    public int hashCode() {
        int result = (resumeId != null ? resumeId.hashCode() : 0);
        result = result * 31 + (year != null ? year.hashCode() : 0);
        result = result * 31 + (description != null ? description.hashCode() : 0);
        result = result * 31 + (title != null ? title.hashCode() : 0);
        result = result * 31 + (isLast ? 1 : 0);
        result = result * 31 + (workId != null ? workId.hashCode() : 0);

        result = result * 31 + (startYearBuffer != null ? startYearBuffer.toString().hashCode() : 0);
        result = result * 31 + (endYearBuffer != null ? endYearBuffer.toString().hashCode() : 0);
        result = result * 31 + (titleBuffer != null ? titleBuffer.toString().hashCode() : 0);
        result = result * 31 + (discBuffer != null ? discBuffer.toString().hashCode() : 0);

        if(getOtherTitle()!=null){
            result = result * 31 + ((getOtherRequsetValue() != null ? getOtherRequsetValue().toString().hashCode() : 0));
        }
        return result;
    }

}
