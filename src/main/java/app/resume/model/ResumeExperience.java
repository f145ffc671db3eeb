/*
 * Serializable, read-only view of one resume experience entry. It exposes ids and type, title and
 * subtitle texts, date parts, display values with their size and request pairs, editable flags,
 * and whether the entry is last.
 */
package app.resume.model;

import java.io.Serializable;

public interface ResumeExperience extends Serializable {
    String getResumeId();

    String getExpId();

    String getExpType();

    String getExpNameTitle();

    /**
     * Several getters return StringBuffer rather than String, so callers get mutable text.
     */
    StringBuffer getExpNameValue();

    String getExpValueTitle();

    StringBuffer getExpValueValue();

    CharSequence getContent();

    String getTitle();

    StringBuffer getEndYear();

    String getYear();

    String getMouth();

    int getDiscribeSize();

    String getDiscRequest();

    String getSubTitle();

    int getTitleSize();

    String getTitleRequest();

    String getNewTitle();

    boolean getNewEditAble();

    String getNewTitleRequestValue();

    StringBuffer getNewValue();

    String getNewRequest();

    String getOtherTitle();

    boolean getOtherEditAble();

    int getOtherSize();

    StringBuffer getOtherValue();

    String getOtherRequsetValue();

    String getOtherRequest();

    String getEmptyString();

    boolean isLast();

    StringBuffer getStartYear();
}
