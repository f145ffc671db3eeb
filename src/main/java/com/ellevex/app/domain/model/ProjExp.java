/*
 * Represents one project experience of a resume and adapts it to the ExpItem contract. The full
 * constructor stores the raw fields and also fills four StringBuffers (start year, end year, name
 * and description) through StringHelper. The value getters return those same buffer objects, so
 * edits made through them change this instance. Fixed methods supply the request field names,
 * display titles and size limits, and each "other" field is absent (null, zero or false).
 */
package com.ellevex.app.domain.model;

import com.ellevex.app.domain.entity.ExpItem;
import com.ellevex.app.domain.utils.StringHelper;

public class ProjExp implements ExpItem {

    public String resumeId;

    public String title;

    public String description;

    public String year;

    public String workId;

    public boolean isLast;

    /**
     * Tag returned by getExpType.
     */
    public static final String EXPTYPE = "projectexp";
    /**
     * Buffers returned by getStartYear, getEndYear, getExpNameValue and getExpValueValue; the
     * resumeId-only constructor leaves all four empty.
     */
    public StringBuffer startYearBuffer = new StringBuffer();
    public StringBuffer endYearBuffer = new StringBuffer();
    public StringBuffer titleBuffer = new StringBuffer();
    public StringBuffer discBuffer = new StringBuffer();


    /**
     * startYear and endYear must be non-null, because replace is called on them. Dots are turned
     * into dashes first, so a startYear of "2015.03" reaches the start buffer as "2015-03".
     */
    public ProjExp(String resumeId, String workId, String startYear, String endYear, String projectName, String projectDescript) {

        this.resumeId = resumeId;
        this.description = projectDescript;
        this.title = projectName;
        this.workId = workId;

        StringHelper.initStringBuffer(startYearBuffer, startYear.replace(".", "-"));
        StringHelper.initStringBuffer(endYearBuffer, endYear.replace(".", "-"));
        // Runs only on the end-year buffer, after it has been filled with the dashed end date; the
        // start buffer is not passed through it.
        StringHelper.initEndDayBuffer(endYearBuffer);

        // The start part uses the dashed form, while the end part comes from the
        // processed buffer.
        this.year = startYear.replace(".", "-") + "-" + endYearBuffer.toString();

        StringHelper.initStringBuffer(titleBuffer, projectName);
        StringHelper.initStringBuffer(discBuffer, projectDescript);
    }

    /**
     * Sets only resumeId; the other string fields stay null and the four buffers stay empty.
     */
    public ProjExp(String resumeId) {
        this.resumeId = resumeId;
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

    @Override
    public void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    @Override
    public String getYear() {
        // Removes every occurrence of the text "null", so a part that was null when the string was
        // built shows up as empty; year must be non-null here.
        return year.replace("null", "");
    }

    @Override
    public String getMouth() {
        return null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public String getContent() {
        return description;
    }

    @Override
    public String getExpType() {
        return EXPTYPE;
    }

    @Override
    public String getTitleRequest() {
        // Request field names for the title and description; projects have no other field, so
        // getOtherRequest returns null.
        return "title";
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
        // Labels shown for the name and value inputs.
        return "项目名称";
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

    /**
     * Length limits are 30 for the title, 2000 for the description and 0 for the absent other
     * field.
     */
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

    /**
     * Uses the usual 31-multiplier combination over the fields. Each buffer contributes its
     * current text, so the result changes whenever a buffer is edited.
     */
    @Override
    public int hashCode() {
        int result = resumeId != null ? resumeId.hashCode() : 0;
        result = 31 * result + (year != null ? year.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (isLast ? 1 : 0);
        result = 31 * result + (workId != null ? workId.hashCode() : 0);
        result = 31 * result + (startYearBuffer != null ? startYearBuffer.toString().hashCode() : 0);
        result = 31 * result + (endYearBuffer != null ? endYearBuffer.toString().hashCode() : 0);
        result = 31 * result + (titleBuffer != null ? titleBuffer.toString().hashCode() : 0);
        result = 31 * result + (discBuffer != null ? discBuffer.toString().hashCode() : 0);
        // getOtherTitle always returns null in this class, so this branch never adds to the
        // result.
        if (getOtherTitle() != null) {
            result = 31 * result + (getOtherRequsetValue() != null ? getOtherRequsetValue().toString().hashCode() : 0);
        }
        return result;
    }
}
