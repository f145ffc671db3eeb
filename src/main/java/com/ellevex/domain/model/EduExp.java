/*
 * Holds one education entry of a resume behind the ResumeExperience interface. The seven-argument
 * constructor turns dot-separated years into dash form, fills the start, end, title and
 * description buffers, builds the combined year text, and decodes the degree code into a label.
 * getEducationdegree maps that label back to its code. The buffer getters hand out the live
 * buffers, while getTitle and getSubTitle read the raw school and major fields.
 */
package com.ellevex.domain.model;

import app.resume.model.ResumeExperience;
import app.resume.text.ResumeTextUtils;

public class EduExp implements ResumeExperience {

    public static final String EXPTYPE = "eduexp";

    public boolean isLast;

    public String resumeId;

    public String expId;

    /**
     * The getters below return these buffers themselves, so text edited through them stays here.
     * They start empty, and only the seven-argument constructor fills them.
     */
    public StringBuffer  startYearBuffer=new StringBuffer();
    public StringBuffer  endYearBuffer=new StringBuffer();
    public StringBuffer titleBuffer=new StringBuffer();
    public StringBuffer discBuffer=new StringBuffer();
    public StringBuffer  education = new StringBuffer();

    /**
     * These are kept as given. getTitle and getSubTitle read them, so edits made in titleBuffer or
     * discBuffer do not change those results.
     */
    public String school;
    public String year;

    public String major;

    /**
     * This leaves year, school, major and expId null and all buffers empty. getYear then yields an
     * empty string and getEducationdegree yields "".
     */
    public EduExp(String resumeId) {
        this.resumeId = resumeId;
    }

    /**
     * startYear and endYear must not be null, because replace is called on each. Dots become
     * dashes, so "2010.09" becomes "2010-09" before it is appended.
     */
    public EduExp(String resumeId, String expId, String startYear, String endYear, String school,
                   String major, String eduaction) {
        this.resumeId = resumeId;
        this.school = school;
        this.major = major;
        this.expId = expId;

        ResumeTextUtils.appendIfPresent(startYearBuffer,startYear.replace(".", "-"));
        ResumeTextUtils.appendIfPresent(endYearBuffer,endYear.replace(".", "-"));
        // This runs after the end year has been appended, so it sees the buffer with any end-year
        // text already in it. The year line below then reads the final buffer.
        ResumeTextUtils.appendPresentIfEmpty(endYearBuffer);
        // The start part uses the startYear text with dots turned into dashes; the end part comes
        // from the buffer.
        year = startYear.replace(".", "-") + "-" + endYearBuffer.toString();
        ResumeTextUtils.appendIfPresent(titleBuffer,school);
        ResumeTextUtils.appendIfPresent(discBuffer,major);

        // Runs last and replaces the empty education buffer created at field initialisation.
        decodeEducation(eduaction);


    }

     /**
      * Maps the codes "0" through "6" to degree labels, for example "2" to 本科. Any other text is
      * kept as given, and null or "" gives an empty buffer. A new buffer is always assigned, so a
      * buffer obtained earlier through getOtherValue does not see the new label.
      */
     public void decodeEducation(String edu) {
        education = new StringBuffer();
        if ("0".equals(edu)) {
            education.append("其他");
        } else if ("1".equals(edu)) {
            education.append("大专");
        } else if ("2".equals(edu)) {
            education.append("本科");
        } else if ("3".equals(edu)) {
            education.append("硕士");
        } else if ("4".equals(edu)) {
            education.append("博士");
        } else if ("5".equals(edu)) {
            education.append("博士后");
        } else if ("6".equals(edu)) {
            education.append("MBA");
        } else {
            // An unmatched code such as "7" is stored as "7" itself.
            education=new StringBuffer(transfer(edu));
        }
    }

    /**
     * Turns null into "", so callers of the title getters never receive null.
     */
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
        return expId;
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
        // Removes every literal "null" in the text. For example, "2010-09-null" becomes
        // "2010-09-".
        return year == null ? "" : year.replace("null", "");
    }

    @Override
    public String getMouth() {
        return null;
    }

    @Override
    public String getTitle() {
        // Reads the school field rather than titleBuffer.
        return transfer(school);
    }

    @Override
    public String getSubTitle() {
        return transfer(major);
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public String getExpType() {
        return EXPTYPE;
    }

    @Override
    public String getTitleRequest() {
        return "school";
    }

    @Override
    public String getNewRequest() {
        return null;
    }

    @Override
    public String getDiscRequest() {
        return "major";
    }

    @Override
    public String getExpNameTitle() {
        return "学校名称";
    }

    @Override
    public String getExpValueTitle() {
        return "专业";
    }

    @Override
    public String getOtherTitle() {
        return "学历";
    }

    @Override
    public StringBuffer getOtherValue() {
        // Returns the live education buffer, which decodeEducation swaps out on each call.
        return education;
    }

    @Override
    public StringBuffer getNewValue() {
        return null;
    }

    @Override
    public String getEmptyString() {
        return "未知学校";
    }

    @Override
    public String getOtherRequest() {
        return "educationdegree";
    }

    @Override
    public String getOtherRequsetValue() {
        // Converts the current label back to its code through getEducationdegree.
        return getEducationdegree();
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
    public int getTitleSize() {
        return 30;
    }

    @Override
    public int getDiscribeSize() {
        return 30;
    }

    @Override
    public int getOtherSize() {
        return 30;
    }

    @Override
    public boolean getOtherEditAble() {
        return false;
    }

    @Override
    public boolean getNewEditAble() {
        return false;
    }

    /**
     * Reverses decodeEducation. 本科 gives "2" and MBA gives "6", and any other text, including an
     * unmatched code kept by decodeEducation, is returned unchanged. So "7" stays "7", and an
     * empty buffer gives "".
     */
    public String getEducationdegree() {
        String educationdegree = getFromBuffer(education);
        if ("其他".equals(educationdegree)) {
            educationdegree = "0";
        } else if ("大专".equals(educationdegree)) {
            educationdegree = "1";
        } else if ("本科".equals(educationdegree)) {
            educationdegree = "2";
        } else if ("硕士".equals(educationdegree)) {
            educationdegree = "3";
        } else if ("博士".equals(educationdegree)) {
            educationdegree = "4";
        } else if ("博士后".equals(educationdegree)) {
            educationdegree = "5";
        } else if ("MBA".equals(educationdegree)) {
            educationdegree = "6";
        }
        return educationdegree;
    }

    /**
     * Returns the buffer's text, and an empty buffer gives "".
     */
    protected String getFromBuffer(StringBuffer value) {
        return value.toString()!=null&&value.toString().length()!=0?value.toString():"";
    }



    /**
     * Folds each field into a 31-multiplier hash. The buffers count by their current text, so
     * editing them after the object is placed in a hash-based collection changes its hash.
     * getOtherTitle is non-null here, so the degree code from getEducationdegree is always mixed
     * in last.
     */
    @Override
    public int hashCode() {
        int result = (isLast ? 1 : 0);
        result = result * 31 + (resumeId != null ? resumeId.hashCode() : 0);
        result = result * 31 + (year != null ? year.hashCode() : 0);
        result = result * 31 + (school != null ? school.hashCode() : 0);
        result = result * 31 + (major != null ? major.hashCode() : 0);
        result = result * 31 + (expId != null ? expId.hashCode() : 0);
        result = result * 31 + (startYearBuffer != null ? startYearBuffer.toString().hashCode() : 0);
        result = result * 31 + (endYearBuffer != null ? endYearBuffer.toString().hashCode() : 0);
        result = result * 31 + (titleBuffer != null ? titleBuffer.toString().hashCode() : 0);
        result = result * 31 + (discBuffer != null ? discBuffer.toString().hashCode() : 0);
        result = result * 31 + (education != null ? education.toString().hashCode() : 0);
        if(getOtherTitle()!=null){
            result = result * 31 + ((getOtherRequsetValue() != null ? getOtherRequsetValue().toString().hashCode() : 0));
        }
        return result;
    }
}
